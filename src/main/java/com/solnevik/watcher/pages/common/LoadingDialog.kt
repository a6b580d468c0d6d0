/*
 * Shows a non-focusable loading dialog whose spinner animation follows pause and resume, and which
 * stays up for a minimum time.
 */
package com.solnevik.watcher.pages.common

import android.content.Context
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogLoadingBinding

class LoadingDialog(context: Context, private val minShowDuration: Long = 250) :
    BaseFrameDialog<DialogLoadingBinding, LoadingDialog>(context) {

    private var showStartTime: Long = 0

    /**
     * Only an immediate dismiss (delay of zero or less) is stretched. A positive delay is passed
     * on unchanged, even if it is shorter than the time left.
     */
    override fun dismiss(delay: Long) {
        // keep the loading visible for at least minShowDuration
        if (delay <= 0) {
            val time = System.currentTimeMillis()
            // Example: shown at t=1000 and dismissed at t=1100 with the default 250, the elapsed
            // time is 100, so super.dismiss(150) runs.
            if (time - showStartTime < minShowDuration) {
                super.dismiss(minShowDuration - (time - showStartTime))
                return
            }
        }
        super.dismiss(delay)
    }

    override fun show(tag: String?): LoadingDialog {
        showStartTime = System.currentTimeMillis()
        return super.show(tag)
    }

    override fun onCreated() {
        // The window does not take focus, so key input goes to the window beneath while loading.
        dialog?.window?.setFlags(
            FLAG_NOT_FOCUSABLE,
            FLAG_NOT_FOCUSABLE
        )
    }

    override fun onPause() {
        binding.ivLoading.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        binding.ivLoading.startAnimation()
        super.onResume()
    }

}
