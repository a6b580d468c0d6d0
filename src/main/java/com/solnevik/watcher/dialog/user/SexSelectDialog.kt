/*
 * Offers two choices and reports the pick as an integer code, 1 from tvMan and 2 from tvWoman,
 * then closes.
 */
package com.solnevik.watcher.dialog.user

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.solnevik.watcher.databinding.DialogSexSelectBinding

class SexSelectDialog(context: Context, private val onConfirm: (Int) -> Unit) :
    BindingDialog<DialogSexSelectBinding, SexSelectDialog>(context) {
    /**
     * Starts at -1 until onIndexChange stores a value, which getIndex returns.
     */
    private var index = -1
    fun onIndexChange(index: Int) {
        this.index = index
    }

    fun getIndex(): Int {
        return index
    }

    override fun onCreated() {
        binding.tvMan.click {
            onConfirm(1)
            dismiss()
        }
        binding.tvWoman.click {
            onConfirm(2)
            dismiss()
        }
    }
}
