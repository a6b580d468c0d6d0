/*
 * Shows the given security phone number and asks the user to confirm the change. Confirm runs the
 * callback and then closes the dialog; cancel only closes it.
 */
package com.solnevik.watcher.dialog.user

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.solnevik.watcher.databinding.DialogConfirmUpdatePhoneBinding

class ConfirmUpdatePhoneDialog(context: Context, private val securityPhone: String, private val onConfirm: () -> Unit) :
    BindingDialog<DialogConfirmUpdatePhoneBinding, ConfirmUpdatePhoneDialog>(context) {
    /**
     * Starts at -1 until onIndexChange stores a value, which getIndex then returns.
     */
    private var index = -1
    fun onIndexChange(index: Int) {
        this.index = index
    }

    fun getIndex(): Int {
        return index
    }

    override fun onCreated() {
        binding.tvPhone.text = securityPhone

        binding.tvCancel.click {
            dismiss()
        }
        // onConfirm runs before dismiss, so the callback executes while the dialog is still
        // showing.
        binding.tvConfirm.click {
            onConfirm()
            dismiss()
        }
    }
}
