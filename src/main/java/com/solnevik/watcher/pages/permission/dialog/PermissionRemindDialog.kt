/*
 * Shows a reminder dialog that cannot be closed by tapping outside it. Its cancel and confirm
 * buttons each log an analytics event, dismiss the dialog and then run their callback. Both
 * callbacks default to doing nothing.
 */
package com.solnevik.watcher.pages.permission.dialog

import android.content.Context
import app.change.EventReporter
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogPermissionRemindBinding
import com.solnevik.watcher.ext.debounceClick

class PermissionRemindDialog(
    context: Context,
    private val source: Int,
    val onCancel: () -> Unit = {},
    val onConfirm: () -> Unit = {}
) : BindingDialog<DialogPermissionRemindBinding, PermissionRemindDialog>(context) {

    override var isDismissOnTouchOutside: Boolean = false
    override var navigationBarColor: Int = context.getColor(R.color.color_7f000000)
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        EventReporter.trackPage("权限打开提醒弹窗")
        binding.tvCancel.debounceClick {
            EventReporter.trackEvent("仍要退出")
            dismiss()
            onCancel()
        }
        binding.tvConfirm.debounceClick {
            EventReporter.trackEvent("我知道了")
            dismiss()
            onConfirm()
        }
    }
}
