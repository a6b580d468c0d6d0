/*
 * Shows a rating prompt that cannot be closed by touching outside it. When it is created it
 * reports a launch event. The five-star action and the feedback action each report a click, store
 * "DONE" through CacheUtils.setTenMinTriggerDate, then open the app market or the feedback screen,
 * and then dismiss.
 */
package com.solnevik.watcher.pages.common

import android.content.Context
import android.view.View
import app.change.EventReporter
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogEvaluateBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.mine.FeedbackActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.MarketUtils

class EvaluateDialog(context: Context): BaseFrameDialog<DialogEvaluateBinding, EvaluateDialog> (context) {

    override var isDismissOnTouchOutside: Boolean = false

    private fun onFiveStarClicked(view: View) {
        EventReporter.trackUiClick("五星鼓励!")
        // Only the two action paths store this marker; closing with the icon records nothing and
        // reports no click.
        CacheUtils.setTenMinTriggerDate("DONE")
        MarketUtils.openMarket(context)
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        EventReporter.trackUiClick("建议反馈")
        CacheUtils.setTenMinTriggerDate("DONE")
        FeedbackActivity.launch(context)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreated() {
        EventReporter.trackUiLaunch("评价弹窗")
        binding.tvFiveStar.debounceClick { onFiveStarClicked(it) }
        binding.tvSubmit.debounceClick { onSubmitClicked(it) }
        binding.ivClose.setDebouncedClick { onCloseClicked(it) }
    }
}
