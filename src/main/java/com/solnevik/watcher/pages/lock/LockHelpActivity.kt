/*
 * Shows the lock-feature guide page and records a page view when it opens. On confirm, it reads
 * the cached friend list: if there is at least one friend with a non-zero userId it opens the lock
 * list, otherwise it opens the add-friend screen. Either way this page then closes. The back icon
 * closes the page, and the description text opens an iOS-specific help dialog.
 */
package com.solnevik.watcher.pages.lock

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityHelpLockBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.lock.dialog.LockHelpIosDialog
import com.solnevik.watcher.utils.CacheUtils

/**
 * 锁机添加指南
 *
 */
class LockHelpActivity : BaseFrameActivity<ActivityHelpLockBinding>() {

    override var isDarkTheme: Boolean = false

    override var themeColor: Int = R.color.colorWindow

    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackPageView("一键锁机介绍页")
        binding.apply {
            tvOk.debounceClick {
                // 只统计有效好友（userId 不为 0）
                val list = CacheUtils.friendList?.filter {
                    it.userId != 0L
                }
                // isNullOrEmpty covers both a missing cache and a list whose entries all have
                // userId 0, so both cases send the user to add a friend.
                if (list.isNullOrEmpty()) {
                    AddFriendActivity.start(context, 9)
                } else {
                    LockListActivity.start(context)
                }
                // Closes the guide after the next screen has been launched, so back from that
                // screen does not return here.
                finish()
            }
            ivBack.setDebouncedClick {
                finish()
            }
            tvDesc.setDebouncedClick {
                LockHelpIosDialog(context).show()
            }
        }
    }

    companion object {

        fun start(context: Context?, source: Int = 0) {
            // A null context makes the call do nothing instead of failing.
            context ?: return
            val intent = Intent(context, LockHelpActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }

    }
}
