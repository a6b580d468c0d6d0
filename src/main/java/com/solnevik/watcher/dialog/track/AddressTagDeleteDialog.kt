/*
 * Asks the user to confirm deleting an address tag: think-again only closes the dialog, while
 * confirm closes it and then runs actionCallback.
 */
package com.solnevik.watcher.dialog.track

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.databinding.DialogAddressTagDeleteBinding

class AddressTagDeleteDialog(
    context: Context,
    private val actionCallback: () -> Unit,
) : BindingDialog<DialogAddressTagDeleteBinding, AddressTagDeleteDialog>(context) {
    override fun onCreated() {
        binding.tvThinkAgain.onClick {
            dismiss()
        }
        binding.tvConfirm.onClick {
            // Dismissing first means the callback runs after the dialog has closed.
            dismiss()
            actionCallback.invoke()
        }
    }
}
