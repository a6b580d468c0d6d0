/*
 * Shows a plain dialog whose description is the address string passed in. The OK button dismisses
 * it through a debounced click.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.databinding.DialogAddressHelpBinding

class AddressHelpDialog(context: Context, private val address: String) :
    BindingDialog<DialogAddressHelpBinding, AddressHelpDialog>(context) {
    override fun onCreated() {
        binding.tvOk.setDebouncedClick {
            dismiss()
        }
        binding.tvDesc.text = address
    }
}
