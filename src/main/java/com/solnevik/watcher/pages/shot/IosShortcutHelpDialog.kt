/*
 * A help dialog with no logic of its own: the close icon and the confirm text both just dismiss it
 * through setDebouncedClick.
 */
package com.solnevik.watcher.pages.shot

import android.content.Context
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogIosShortcutHelpBinding

class IosShortcutHelpDialog(
    context: Context
) : BaseFrameDialog<DialogIosShortcutHelpBinding, IosShortcutHelpDialog>(context) {

    override fun onCreated() {
        binding.ivClose.setDebouncedClick {
            dismiss()
        }
        binding.tvConfirm.setDebouncedClick {
            dismiss()
        }
    }
}
