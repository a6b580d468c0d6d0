/*
 * Shows a dialog where the user types a custom tag and passes the text, together with the dialog
 * itself, to the caller's callback. Cancel only closes the dialog. Confirm does not close it, so
 * the callback decides whether and when to dismiss. A text watcher keeps the confirm button and
 * the length counter in step with the input.
 */
package com.solnevik.watcher.pages.track.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAddressTagCustomBinding
import com.solnevik.watcher.ext.debounceClick

// 自定义标签弹窗
class AddressTagCustomDialog(
    context: Context,
    val callback: (text: String, dialog: AddressTagCustomDialog) -> Unit,
) : BindingDialog<DialogAddressTagCustomBinding, AddressTagCustomDialog>(context) {
    override var navigationBarColor: Int = context.getColor(R.color.colorWhite)
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        binding.tvCancel.debounceClick {
            dismiss()
        }
        binding.tvConfirm.debounceClick {
            // The dialog is passed along so the callback can reject the text and leave the dialog
            // open, or call dismiss itself.
            callback.invoke(binding.etTag.text.toString(), this)
        }
        binding.etTag.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Empty or null text disables confirm, so a blank tag cannot be submitted from
                // this button.
                binding.tvConfirm.isEnabled = s != null && s.isNotEmpty()
                // The counter is enabled only at exactly 10 characters, e.g. 3 characters gives
                // "3/10" with the counter disabled.
                binding.tvTagLength.isEnabled = s?.length == 10
                binding.tvTagLength.text = "${s?.length}/10"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }
}
