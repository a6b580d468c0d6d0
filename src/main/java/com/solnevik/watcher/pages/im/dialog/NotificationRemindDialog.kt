/*
 * Prompts the user to enable notifications. The close icon dismisses it, and the enable button
 * opens RequestPermissionSecondActivity.
 */
package com.solnevik.watcher.pages.im.dialog

import android.content.Context
import android.view.View
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogNotificationRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.permission.RequestPermissionSecondActivity

class NotificationRemindDialog(context: Context) :
    BaseFrameDialog<DialogNotificationRemindBinding, NotificationRemindDialog>(context) {

    override var tag: String = "notificationRemind"

    override fun onCreated() {
        binding.ivClose.setDebouncedClick(::onCloseClicked)
        binding.tvEnable.debounceClick(onClick = ::onEnableClicked)
    }

    private fun onCloseClicked(view: View) {
        dismissDelayed()
    }

    private fun onEnableClicked(view: View) {
        // Unlike close, this does not dismiss the dialog, so it stays open behind the opened
        // screen.
        RequestPermissionSecondActivity.start(context, 4)
    }
}
