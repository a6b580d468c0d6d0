/*
 * Shows a permission prompt with its title and body taken from string resources. Confirming runs
 * the caller's onResult and then dismisses; cancelling only dismisses and never calls it.
 */
package com.solnevik.qrcode.ui

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.solnevik.qrcode.R
import com.solnevik.qrcode.databinding.DialogPermissionBinding

class PermissionDialog(context: Context, private val onResult: () -> Unit) :
    BindingDialog<DialogPermissionBinding, PermissionDialog>(context) {
    override fun onCreated() {
        binding.tvTitle.text = context.getString(R.string.request_permission_desc)
        binding.tvContent.text = context.getString(R.string.permission_photo_desc)
        binding.tvCancel.onClick {
            dismiss()
        }
        binding.tvConfirm.onClick {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            onResult()
            dismiss()
        }
    }
}
