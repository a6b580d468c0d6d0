/*
 * Asks the user to confirm deleting a tag. "Think again" only closes the dialog, while confirm
 * closes it and then runs the caller's action.
 */
package com.solnevik.watcher.pages.track.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAddressTagDeleteBinding
import com.solnevik.watcher.ext.debounceClick

// 删除标签弹窗
class AddressTagDeleteDialog(
    context: Context,
    private val actionCallback: () -> Unit,
) : BindingDialog<DialogAddressTagDeleteBinding, AddressTagDeleteDialog>(context) {
    override var navigationBarColor: Int = context.getColor(R.color.colorWhite)
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        binding.tvThinkAgain.debounceClick {
            dismiss()
        }
        binding.tvConfirm.debounceClick {
            // Dismissing first means the action runs with the dialog already closing, even if the
            // action opens something new.
            dismiss()
            actionCallback.invoke()
        }
    }
}
