/*
 * Shows a screen of widget preview tiles. Tapping a tile opens AddWidgetDialog with a label for
 * that tile's widget kind, and the back icon closes the screen. Every click goes through
 * setDebouncedClick, and the static start helper launches the screen from any non-null Context.
 */
package com.solnevik.watcher.pages.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityWidgetBinding
import com.solnevik.watcher.pages.widget.dialog.AddWidgetDialog

class WidgetActivity : BaseFrameActivity<ActivityWidgetBinding>() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivLocationMiddle.setDebouncedClick {
            AddWidgetDialog(this, "定位小组件-中").show()
        }
        binding.ivLocationSmall.setDebouncedClick {
            AddWidgetDialog(this, "定位小组件-小").show()
        }
        binding.ivTrack.setDebouncedClick {
            AddWidgetDialog(this, "轨迹小组件-中").show()
        }
        binding.ivAnniversary.setDebouncedClick {
            AddWidgetDialog(this, "纪念日小组件-小").show()
        }
        binding.ivBack.setDebouncedClick {
            finish()
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored silently instead of launching anything.
            context ?: return
            context.startActivity(Intent(context, WidgetActivity::class.java))
        }
    }
}
