/*
 * Hides the extend menu and resets the primary menu to normal unless it is in check state; nothing
 * happens without a chat layout.
 */
package com.solnevik.watcher.pages.im

class ShowNormalInputMenuAction(private val activity: ChatActivity) {
    fun run() {
        val inputMenu = activity.chatFragment.chatLayout?.chatInputMenu
        inputMenu?.let { menu ->
            if (!menu.primaryMenu.isCheckState) {
                menu.showExtendMenu(false)
                menu.primaryMenu.showNormalStatus()
            }
        }
    }
}
