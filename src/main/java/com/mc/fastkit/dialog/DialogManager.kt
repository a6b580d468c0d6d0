package com.mc.fastkit.dialog

/**
 * Keeps the dialogs that are showing, in the order they were shown.
 */
class DialogManager {

    private val showing = mutableListOf<XDialog<*>>()

    /** A copy of the showing dialogs, oldest first. */
    val dialogs: List<XDialog<*>>
        get() = showing.toList()

    fun add(dialog: XDialog<*>) {
        if (dialog !in showing) showing += dialog
    }

    fun remove(dialog: XDialog<*>) {
        showing -= dialog
    }

    /** The most recently shown dialog with this tag. */
    fun findDialog(tag: String): XDialog<*>? = showing.lastOrNull { it.tag == tag }

    companion object {
        val instance: DialogManager by lazy { DialogManager() }

        fun <T : XDialog<T>> show(dialog: T): T = dialog.show()
    }
}
