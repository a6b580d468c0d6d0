package com.solnevik.watcher.pages.shot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityScreenshotBinding
import com.solnevik.watcher.ext.openVip
import com.solnevik.watcher.utils.CacheUtils

/**
 * 远程快照：非会员先开通会员
 */
class ScreenshotActivity : BaseFrameActivity<ActivityScreenshotBinding>() {

    companion object {
        fun start(context: Context?, source: String = "") {
            context?.startActivity(Intent(context, ScreenshotActivity::class.java).putExtra("source", source))
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }
        binding.ivClosePermTips.setDebouncedClick { binding.permTipsLayout.isVisible = false }
        binding.tvShot.setDebouncedClick {
            if (!CacheUtils.isVip()) openVip(this, 0, "远程快照")
        }
    }

    override fun onResume() {
        super.onResume()
        binding.lvNotVip.isVisible = !CacheUtils.isVip()
    }
}
