/*
 * Shows an explanation about location tags with a single confirm button that only closes the
 * dialog.
 */
package com.solnevik.watcher.pages.track.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAddressTagQuestionBinding
import com.solnevik.watcher.ext.debounceClick

// 地点标签问号弹窗
class AddressTagQuestionDialog(
    context: Context,
) : BindingDialog<DialogAddressTagQuestionBinding, AddressTagQuestionDialog>(context) {
    /**
     * A white navigation bar flagged as light, set the same way in every dialog of this package.
     */
    override var navigationBarColor: Int = context.getColor(R.color.colorWhite)
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        binding.btnConfirm.debounceClick {
            dismiss()
        }
    }
}
