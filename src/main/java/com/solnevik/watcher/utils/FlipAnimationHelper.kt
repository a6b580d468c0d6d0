/*
 * Runs an endless two-view flip on the main thread. startFlip posts a FlipRunnable that alternates
 * which view slides up and out, and the runnable reposts itself every interval until cancelFlip or
 * cancelAll removes it. Runnables are stored per key, so starting a flip for a key already in use
 * first stops the earlier loop.
 */
package com.solnevik.watcher.utils

import android.os.Handler
import android.os.Looper
import android.view.View

object FlipAnimationHelper {
    /**
     * Bound to the main looper, so every flip step and the view animations it starts run on the UI
     * thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * This is a plain map without synchronization. It holds the same runnable instance that is
     * posted, which is what lets removeCallbacks stop a loop.
     */
    private val pendingRunnables = mutableMapOf<Int, Runnable>()

    /**
     * 启动循环翻转动画
     * @param view1 第一个View
     * @param view2 第二个View
     * @param interval 翻转间隔（毫秒）
     * @param duration 翻转动画时长（毫秒）
     * @param key 用于区分不同动画的标识
     * @param startDelay 首次翻转前的延迟（毫秒）
     */
    fun startFlip(
        view1: View,
        view2: View,
        key: Int,
        interval: Long = 2500,
        duration: Long = 300,
        startDelay: Long = 2500
    ) {
        // 取消旧的动画
        cancelFlip(key)

        val runnable = FlipRunnable(view1, view2, duration, interval)
        pendingRunnables[key] = runnable
        // With the defaults, the first flip starts 2500 ms after the call. Each later flip starts
        // 2500 ms after the previous one started.
        mainHandler.postDelayed(runnable, startDelay)
    }

    /**
     * 取消指定key的翻转动画
     */
    fun cancelFlip(key: Int) {
        pendingRunnables[key]?.let {
            mainHandler.removeCallbacks(it)
            // View animations that are already running are not cancelled; only future flips stop.
            pendingRunnables.remove(key)
        }
    }

    /**
     * 取消所有动画
     */
    fun cancelAll() {
        pendingRunnables.values.forEach { mainHandler.removeCallbacks(it) }
        pendingRunnables.clear()
    }

    /**
     * 内部翻转Runnable
     */
    private class FlipRunnable(
        private val view1: View,
        private val view2: View,
        private val flipDuration: Long,
        private val interval: Long
    ) : Runnable {
        /**
         * True means view1 is showing and flips out next. The flag is toggled on each run.
         */
        private var showFirst = true

        override fun run() {
            if (showFirst) {
                flipOut(view1, view2, flipDuration)
                showFirst = false
            } else {
                flipOut(view2, view1, flipDuration)
                showFirst = true
            }
            // 继续调度下一次翻转
            mainHandler.postDelayed(this, interval)
        }
    }

    /**
     * 当前View向上滑出 + 渐隐，下一个View从下方滑入 + 渐显
     *
     * @param fromView 当前View（将被向上滑出）
     * @param toView 下一个View（将从下方滑入）
     */
    private fun flipOut(fromView: View, toView: View, duration: Long) {
        // For a view 40 px tall, it slides to -40 while fading out, then jumps to +40 with alpha
        // 0, so it waits below, ready to slide in on a later flip. toView is not repositioned
        // first; its entry animates from wherever it currently sits.
        val endTranslationY = -fromView.height.toFloat()
        val endAlpha = 0f

        // 当前View向上滑出 + 渐隐
        val exitAnim = fromView.animate()
            .translationY(endTranslationY)
            .alpha(endAlpha)
            .setDuration(duration)
            .withEndAction {
                // 滑出的View移到下方并隐藏，下一个View滑入 + 渐显
                fromView.translationY = fromView.height.toFloat()
                fromView.alpha = 0f
                toView.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(duration)
                    .start()
            }

        exitAnim.start()
    }
}
