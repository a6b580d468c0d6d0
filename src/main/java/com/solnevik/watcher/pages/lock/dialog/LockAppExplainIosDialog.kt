/*
 * Shows an explanation dialog whose close icon and OK button both just dismiss it, each wired
 * through setDebouncedClick instead of a plain click listener.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.content.Context

import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogLockAppExplainIosBinding

class LockAppExplainIosDialog (context: Context) : BaseFrameDialog<DialogLockAppExplainIosBinding, LockAppExplainIosDialog>(context)
{
    override fun onCreated()
    {
        binding.ivClose.setDebouncedClick {
            dismiss()
        }

        binding.tvOk.setDebouncedClick {
            dismiss()
        }
    }
}
