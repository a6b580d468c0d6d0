package com.solnevik.watcher.pages.shot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityScreenshotGuideBinding
import com.solnevik.watcher.utils.CacheUtils

/**
 * 远程快照引导页：看过后进入远程快照
 */
class ScreenshotGuideActivity : BaseFrameActivity<ActivityScreenshotGuideBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ScreenshotGuideActivity::class.java))
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.lottieGuide.playAnimation()
        binding.ivBack.setDebouncedClick { finish() }
        binding.btnNext.setDebouncedClick {
            CacheUtils.isShownScreenshotGuide = true
            FlowBus2.getOrCreateFlow<Any>("screenshot_shown").tryEmit(0)
            ScreenshotActivity.start(this)
            finish()
        }
    }
}
