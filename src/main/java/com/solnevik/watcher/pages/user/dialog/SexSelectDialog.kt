/*
 * Offers two choices and reports each one as a code: the man option passes 1 and the woman option
 * passes 2 to onConfirm. The dialog is dismissed right after the callback returns.
 */
package com.solnevik.watcher.pages.user.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogSexSelectBinding
import com.solnevik.watcher.ext.debounceClick

class SexSelectDialog(
    context: Context,
    private val onConfirm: (sex: Int) -> Unit
) : BindingDialog<DialogSexSelectBinding, SexSelectDialog>(context) {

    /**
     * The navigation bar uses the card colour, and this flag marks that bar as light.
     */
    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        binding.tvMan.debounceClick {
            onConfirm(1)
            dismiss()
        }

        binding.tvWoman.debounceClick {
            onConfirm(2)
            dismiss()
        }
    }
}
