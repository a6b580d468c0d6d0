/*
 * Shows an offline reminder page with a close button and a remind button. start puts the caller's
 * "from" tag and friendId into the intent. onCreated reports the page view with "from" and wires
 * both buttons. Pressing remind reports a click and sends a chat auth message to friendId through
 * HxImHelper.
 */
package com.solnevik.watcher.pages.home

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityOfflineRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.widget.im.HxImHelper

class OfflineRemindActivity : BaseFrameActivity<ActivityOfflineRemindBinding>() {

    companion object {
        fun start(
            context: Context,
            friendId: Long?,
            from: String,
        ) {
            val intent = Intent(context, OfflineRemindActivity::class.java).apply {
                putExtra("from", from)
                // A null friendId is stored as a null extra, so getLongExtra in onRemindClick then
                // returns its default of 0.
                putExtra("friendId", friendId)
            }
            context.startActivity(intent)
        }

    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onRemindClick(v: View) {
        EventReporter.reportClick("提醒Ta检查权限")
        HxImHelper.instance.sendChatAuth(
            intent.getLongExtra("friendId", 0),
            13, true
        )
    }

    override var lightBars: Boolean? = false

    override fun onCreated(savedInstanceState: Bundle?) {
        EventReporter.reportPage("去处理详情页", intent.getStringExtra("from"))
        binding.ivClose.setDebouncedClick(::onCloseClick)
        binding.tvRemind.debounceClick(onClick = ::onRemindClick)

    }
}
