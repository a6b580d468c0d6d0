/*
 * Shows a message from its layout whose only button, btnConfirm, just dismisses it; nothing is
 * passed back to the caller.
 */
package com.solnevik.watcher.dialog.track

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.databinding.DialogAddressTagQuestionBinding

/**
 * 地址标签问题
 * */
class AddressTagQuestionDialog(context: Context) :
    BindingDialog<DialogAddressTagQuestionBinding, AddressTagQuestionDialog>(context) {
    override fun onCreated() {
        binding.btnConfirm.onClick { dismiss() }
    }
}
