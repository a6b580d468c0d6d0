/*
 * Screen where the user picks the platform they came from. Opening it sets the ad channel to -2 in
 * both CacheUtils and SdkInitManager's flow. Tapping a source row sets both to -1, highlights that
 * row, opens MainActivity with the row's source code and closes this screen. The companion helpers
 * read the same cached channel value.
 */
package com.solnevik.watcher.pages.user

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityTrackerBinding
import com.solnevik.watcher.ext.compareVersion
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.flow.update

class TrackerActivity : BaseFrameActivity<ActivityTrackerBinding>() {

    companion object {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(
                Intent(context, TrackerActivity::class.java)
            )
        }

        fun isNewRegisterVersion(): Boolean {
            // True only for channel 0 when compareVersion ranks the user's registerAv at or above
            // 1.2.5.
            return CacheUtils.adChannel == 0 && CacheUtils.user.registerAv.compareVersion("1.2.5") >= 0
        }

        /**
         * 是否尚未选择来源平台。
         */
        fun isSourceDefault(): Boolean {
            return CacheUtils.adChannel == -2
        }
    }

    override var applyTopInset: Boolean = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("来源平台选择")
        CacheUtils.adChannel = -2
        SdkInitManager.instance.adChannelFlow.update { -2 }

        binding.lvTiktok.setDebouncedClick { selectSource(it, 101) }
        binding.lvKs.setDebouncedClick { selectSource(it, 102) }
        binding.lvXhs.setDebouncedClick { selectSource(it, 103) }

        binding.lvInvite.setDebouncedClick { selectSource(it, 105) }
        binding.lvOther.setDebouncedClick { selectSource(it, 104) }
    }

    private fun selectSource(view: View, tab: Int) {
        // Setting -1 ends the -2 state, so isSourceDefault turns false; the chosen code goes to
        // MainActivity, not into adChannel.
        CacheUtils.adChannel = -1
        SdkInitManager.instance.adChannelFlow.update { -1 }
        binding.llSource.let { group ->
            for (i in 0 until group.childCount) {
                // Only direct children of llSource are compared, so the tapped row is selected and
                // its siblings are cleared.
                group.getChildAt(i).isSelected = (group.getChildAt(i) == view)
            }
        }
        MainActivity.start(this, source = tab)
        finish()
    }
}
