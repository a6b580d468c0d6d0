package com.solnevik.watcher.dialog.user

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.solnevik.watcher.databinding.DialogConfirmUpdatePhoneBinding

/**
 * Shows securityPhone as given; onConfirm runs only from the confirm button.
 */
class ConfirmUpdatePhoneDialog(context: Context, private val securityPhone: String, private val onConfirm: () -> Unit) :
    BindingDialog<DialogConfirmUpdatePhoneBinding, ConfirmUpdatePhoneDialog>(context) {
    private var index = -1
    override fun onIndexChange(index: Int) {
        this.index = index
    }

    override fun getIndex(): Int {
        return index
    }

    override fun initData() {
        mBinding.tvPhone.text = securityPhone

        mBinding.tvCancel.click {
            dismiss()
        }
        mBinding.tvConfirm.click {
            // The callback runs before dismiss, while the dialog is still showing.
            onConfirm()
            dismiss()
        }
    }
}
