/*
 * Confirmation dialog that back press and outside touch do not close; the debounced OK tap
 * dismisses it, which fires dismiss listeners such as the quiz's completion callback.
 */
package com.solnevik.watcher.pages.risk

import android.content.Context
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogAntiScamAnswerSuccessBinding
import com.solnevik.watcher.ext.debounceClick

class AntiScamAnswerSuccessDialog(context: Context) :
    BaseFrameDialog<DialogAntiScamAnswerSuccessBinding, AntiScamAnswerSuccessDialog>(context) {

    override var isDismissOnBackPressed: Boolean = false
    override var isDismissOnTouchOutside: Boolean = false

    override fun onCreated() {
        binding.tvOk.debounceClick {
            dismiss()
        }
    }
}
