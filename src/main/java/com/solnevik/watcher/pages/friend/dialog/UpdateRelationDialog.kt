/*
 * Lets the user pick a relation value and hands it back on confirm. The value starts from the
 * constructor argument and is replaced each time the relation button reports a change. Closing via
 * the X discards it.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogUpdateRelationBinding
import com.solnevik.watcher.ext.debounceClick

class UpdateRelationDialog(
    context: Context,
    private var relation: Int,
    private val onConfirm: (Int) -> Unit
) :
    BindingDialog<DialogUpdateRelationBinding, UpdateRelationDialog>(context) {
    override fun onCreated() {
        binding.relationButton.setRelation(relation)
        binding.relationButton.setOnRelationChanged {
            relation = it.toInt()
        }
        binding.ivClose.setDebouncedClick { dismiss() }
        binding.tvConfirm.debounceClick {
            dismiss()
            // The dialog is dismissed before the callback runs, so the callback may open another
            // dialog without stacking on this one.
            onConfirm(relation)
        }
    }

    override var isDismissOnTouchOutside: Boolean = true
    override var navigationBarColor: Int = context.getColor(R.color.colorCard)
    override var isNavigationBarLight: Boolean? = true
}
