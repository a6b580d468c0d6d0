/*
 * Offers edit or delete for a tag and reports the choice as an integer, 0 for edit and 1 for
 * delete. Cancel reports nothing. Every button closes the dialog first.
 */
package com.solnevik.watcher.pages.track.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAddressTagEditBinding
import com.solnevik.watcher.ext.debounceClick

// 编辑标签弹窗
class AddressTagEditDialog(
    context: Context,
    private val actionCallback: (Int) -> Unit,
) : BindingDialog<DialogAddressTagEditBinding, AddressTagEditDialog>(context) {
    override var navigationBarColor: Int = context.getColor(R.color.colorWhite)
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        binding.tvCancel.debounceClick {
            dismiss()
        }
        binding.tvEdit.debounceClick {
            dismiss()
            // Callers must map these codes themselves, since no named constants exist here.
            actionCallback.invoke(0)
        }
        binding.tvDelete.debounceClick {
            dismiss()
            actionCallback.invoke(1)
        }
    }
}
