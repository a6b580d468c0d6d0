/*
 * Wraps dialog.dismissDialog() as a no-argument callback object.
 */
package com.solnevik.watcher.pages.home.dialog

// Closes the given dialog.
internal class DismissDialogAction(private val dialog: HomeVoiceDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissDialog()
    }
}
