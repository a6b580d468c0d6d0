/*
 * Lets the user type a custom address tag and keeps a live length counter and the confirm button's
 * enabled state in step with the input. On confirm, it hands the text to the caller.
 */
package com.solnevik.watcher.dialog.track

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.databinding.DialogAddressTagCustomBinding

/**
 * 自定义标签
 * 10 字限制
 * */
class AddressTagCustomDialog(
    context: Context,
    val callback: (tagName: String, dialog: AddressTagCustomDialog) -> Unit,
) : BindingDialog<DialogAddressTagCustomBinding, AddressTagCustomDialog>(context) {
    override fun onCreated() {
        binding.tvCancel.onClick {
            dismiss()
        }

        binding.tvConfirm.onClick {
            // Confirm does not dismiss; the dialog is passed along so the caller decides when to
            // close it, for example after checking the tag.
            callback.invoke(binding.etTag.text.toString(), this)
        }

        binding.etTag.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                binding.tvConfirm.isEnabled = s?.isNotEmpty() == true
                // tvTagLength is enabled only at exactly 10 characters, so 7 characters show
                // "7/10" with it disabled.
                binding.tvTagLength.isEnabled = s?.length == 10
                binding.tvTagLength.text = "${s?.length}/10"
            }
        })
    }
}
