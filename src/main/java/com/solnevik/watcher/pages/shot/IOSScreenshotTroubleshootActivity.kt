/*
 * Shows a screen with a back button that finishes the activity and a tutorial button. The tutorial
 * button only shows a toast saying the feature cannot be viewed on Android.
 */
package com.solnevik.watcher.pages.shot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityIosScreenshotTroubleshootBinding

class IOSScreenshotTroubleshootActivity : BaseFrameActivity<ActivityIosScreenshotTroubleshootBinding>() {

    override var lightBars: Boolean? = false

    companion object {
        fun start(context: Context?) {
            // A null context is ignored and no activity is started.
            context ?: return
            context.startActivity(Intent(context, IOSScreenshotTroubleshootActivity::class.java))
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }

        binding.btnViewTutorial.setDebouncedClick {
            "Android没这个权限，暂无法查看".toast()
        }
    }
}
