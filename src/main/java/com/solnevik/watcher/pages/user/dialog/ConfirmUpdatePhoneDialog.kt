/*
 * Shows the given phone number in a confirmation dialog. Cancel only closes the dialog. Confirm
 * runs onConfirm first and then closes the dialog, so the callback fires while the dialog is still
 * showing.
 */
package com.solnevik.watcher.pages.user.dialog

import android.content.Context
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogConfirmUpdatePhoneBinding
import com.solnevik.watcher.ext.debounceClick

class ConfirmUpdatePhoneDialog(
    context: Context,
    private val securityPhone: String,          // 手机号
    private val onConfirm: () -> Unit           // 点击确认后的回调
) : BaseFrameDialog<DialogConfirmUpdatePhoneBinding, ConfirmUpdatePhoneDialog>(context) {

    override fun onCreated() {
        binding.tvPhone.text = securityPhone
        //取消按钮
        binding.tvCancel.debounceClick {
            dismiss()
        }
        // 点击确认时触发onConfirm
        binding.tvConfirm.debounceClick {
            // The callback runs before dismiss(), so any dialog it opens is shown before this one
            // closes.
            onConfirm.invoke()
            dismiss()
        }
    }
}
