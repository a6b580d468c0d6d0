/*
 * Shows a fixed iOS lock help layout whose close icon and OK button both simply dismiss the
 * dialog, each through a debounced click handler.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.content.Context
import com.mc.fastkit.ext.onDebounceClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogLockHelpIosBinding
import com.solnevik.watcher.ext.debounceClick

class LockHelpIosDialog(
    context: Context,
) : BaseFrameDialog<DialogLockHelpIosBinding, LockHelpIosDialog>(context) {

    override fun onCreated() {
        binding.ivClose.onDebounceClick {
            dismiss()
        }
        binding.tvOk.debounceClick {
            dismiss()
        }
    }
}
