/*
 * Shows an introduction screen for real-time voice and sends the user onward when its confirm
 * button is tapped. The launcher passes a source code through the intent. With source 1, confirm
 * first opens either the add-friend screen or the lock list. Which one depends on whether any
 * cached friend has a non-zero user id. Confirm then always opens the real-time voice screen and
 * closes this one.
 */
package com.solnevik.watcher.pages.voice

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityHelpVoiceBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.lock.LockListActivity
import com.solnevik.watcher.utils.CacheUtils

/**
 * 语音传递的介绍页
 */
class VoiceHelpActivity : BaseFrameActivity<ActivityHelpVoiceBinding>() {

    companion object {
        /**
         * A null context makes the call a no-op. The default source of 0 skips the friend check on
         * confirm.
         */
        fun start(context: Context?, source: Int = 0) {
            context ?: return
            Intent(context, VoiceHelpActivity::class.java).apply {
                putExtra("source", source)
                context.startActivity(this)
            }
        }
    }

    private var topInsetApplied = false
    private var navBarColor = R.color.colorWindow
    override var applyTopInset: Boolean
        get() = topInsetApplied
        set(value) {
            topInsetApplied = value
        }

    override var navigationBarColor: Int
        get() = navBarColor
        set(color) {
            navBarColor = color
        }
    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackPage("实时语音介绍页")
        val source = intent.getIntExtra("source", 0)

        binding.tvOk.debounceClick {
            if (source == 1) {
                // Entries with userId 0 are dropped, so a cache holding only such entries counts
                // as empty, just like a null cache.
                val friendList = CacheUtils.friendList?.filter { it.userId != 0L }
                if (friendList.isNullOrEmpty()) {
                    AddFriendActivity.start(context)
                } else {
                    startActivity(Intent(this@VoiceHelpActivity, LockListActivity::class.java))
                }
            }
            RealtimeVoiceActivity.start(context)
            finish()
        }

        binding.ivBack.setDebouncedClick {
            finish()
        }
    }
}
