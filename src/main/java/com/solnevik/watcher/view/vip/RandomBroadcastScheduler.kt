/*
 * Shows broadcasts one bubble at a time. start() waits three seconds before the first, each
 * dismissal schedules the next after a random 1–5 second gap, and the callback runs once the index
 * passes the end. Every post goes through one main-thread handler. stop() clears those posts and
 * bumps a generation counter, which silences bubbles already on screen.
 */
package com.solnevik.watcher.view.vip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.solnevik.watcher.bean.vip.VipData

/**
 * 随机广播调度器
 * 按顺序显示随机广播，支持定时轮播
 */
class RandomBroadcastScheduler(private val context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    private var broadcasts: List<VipData.RandomBroadcast> = emptyList()
    private var index = 0
    private var callback: (() -> Unit)? = null
    private var generation = 0

    fun start(
        broadcasts: List<VipData.RandomBroadcast>?,
        container: FrameLayout?,
        isTransparentStatusBar: Boolean,
        callback: () -> Unit
    ) {
        // A null or empty list leaves the earlier state and callback untouched, so this callback
        // never runs.
        if (broadcasts.isNullOrEmpty()) {
            return
        }

        this.broadcasts = broadcasts
        this.index = 0
        this.callback = callback

        handler.postDelayed({
            showBroadcast(container, isTransparentStatusBar)
        }, 3000L)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        generation++
    }

    private fun showBroadcast(container: FrameLayout?, isTransparentStatusBar: Boolean) {
        if (index >= broadcasts.size) {
            callback?.invoke()
            return
        }

        val broadcast = broadcasts[index]
        val shownGeneration = generation
        BroadcastBubbleView(context, broadcast, container, isTransparentStatusBar)
            .setOnDismissListener {
                // A bubble shown before stop() still dismisses on its own; its stale generation
                // keeps it from scheduling another.
                if (shownGeneration == generation) {
                    scheduleNext(container, isTransparentStatusBar)
                }
            }
            .show()
    }

    private fun scheduleNext(container: FrameLayout?, isTransparentStatusBar: Boolean) {
        val delaySeconds = (1..5).random()
        handler.postDelayed({
            index++
            showBroadcast(container, isTransparentStatusBar)
        }, delaySeconds * 1000L)
    }
}
