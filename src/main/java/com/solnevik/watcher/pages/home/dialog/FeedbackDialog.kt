/*
 * Prompt that offers to open the feedback screen and reports view and click events. The navigation
 * bar is set to white with light styling. The feedback button launches FeedbackActivity with
 * argument 2 and then calls listener.confirm with an empty string. The cancel button calls
 * listener.cancel. Both buttons then dismiss.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import android.graphics.Color
import app.change.EventReporter
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogHomeFeedbackBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.mine.FeedbackActivity

class FeedbackDialog(context: Context) : BaseFrameDialog<DialogHomeFeedbackBinding, FeedbackDialog>(context) {

    interface FeedbackDialogListener {
        fun confirm(content: String)
        fun cancel()
    }

    /**
     * This listener is optional. When none is set, the buttons still launch and dismiss as usual.
     */
    private var listener: FeedbackDialogListener? = null

    fun setListener(listener: FeedbackDialogListener) {
        this.listener = listener
    }

    override fun onCreated() {
        EventReporter.trackView("意见反馈弹窗")
        navigationBarColor = Color.WHITE
        isNavigationBarLight = true
        binding.tvFeedback.debounceClick {
            EventReporter.trackClick("意见反馈弹窗-立即反馈")
            FeedbackActivity.launch(context, 2)
            listener?.confirm("")
            dismiss()
        }
        binding.tvCancel.debounceClick {
            EventReporter.trackClick("意见反馈弹窗-关闭")
            listener?.cancel()
            dismiss()
        }
    }
}
