/*
 * Offers edit and delete choices for a tag and reports the choice to actionCallback as an integer
 * code after closing itself.
 */
package com.solnevik.watcher.dialog.track

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.databinding.DialogAddressTagEditBinding

/**
 * 标签编辑
 * */
class AddressTagEditDialog(
    context: Context,
    private val actionCallback: (actionType: Int) -> Unit,
) : BindingDialog<DialogAddressTagEditBinding, AddressTagEditDialog>(context) {
    override fun onCreated() {
        binding.tvCancel.onClick {
            dismiss()
        }

        binding.tvEdit.onClick {
            dismiss()
            // 0 means edit and 1 (below) means delete; callers must match these codes.
            actionCallback.invoke(0)
        }

        binding.tvDelete.onClick {
            dismiss()
            actionCallback.invoke(1)
        }
    }
}
