package com.solnevik.watcher.utils

import android.widget.CompoundButton

/**
 * Makes check boxes that are not in one RadioGroup behave as one: checking a box unchecks the
 * others, and the listener gets the checked box's index (in add order), or -1 after [clearCheck].
 */
class SingleChoiceGroup {

    private val buttons = mutableListOf<CompoundButton>()
    private var listener: ((Int) -> Unit)? = null
    private var updating = false

    /** Index of the checked box, -1 when none is. */
    var checkedIndex: Int = -1
        private set

    fun addCheckBox(button: CompoundButton) {
        val index = buttons.size
        buttons += button
        if (button.isChecked) select(index)
        button.setOnCheckedChangeListener { _, isChecked ->
            if (updating) return@setOnCheckedChangeListener
            if (isChecked) select(index)
            else if (checkedIndex == index) {
                checkedIndex = -1
                listener?.invoke(-1)
            }
        }
    }

    fun setOnCheckedChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Checks the box at index (unchecking the others) and tells the listener. */
    fun check(index: Int) {
        if (index in buttons.indices) select(index)
    }

    fun clearCheck() {
        updating = true
        buttons.forEach { it.isChecked = false }
        updating = false
        checkedIndex = -1
        listener?.invoke(-1)
    }

    private fun select(index: Int) {
        updating = true
        buttons.forEachIndexed { i, b -> b.isChecked = i == index }
        updating = false
        checkedIndex = index
        listener?.invoke(index)
    }
}
