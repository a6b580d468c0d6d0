/*
 * Wraps CountDownTimer so that a countdown is set up once, can be started many times and is
 * cancelled when the given lifecycle owner is destroyed. configure stores the duration and
 * interval. start builds a new timer from those values and replaces any running one. The tick and
 * finish listeners are read from their fields each time they fire, so setting them after start
 * still takes effect.
 */
package com.mc.fastkit.widget

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CountDownHelper(lifecycleOwner: LifecycleOwner) {
    private var timer: CountDownTimer? = null
    private var onTickListener: ((Long) -> Unit)? = null
    private var onFinishListener: (() -> Unit)? = null
    private var millisInFuture: Long = 0L
    /**
     * Stays 0 until configure runs; configure itself defaults to 1000 ms.
     */
    private var countDownInterval: Long = 0
    fun cancel() {
        timer?.cancel()
    }

    fun setOnFinish(onFinish: () -> Unit): CountDownHelper {
        this.onFinishListener = onFinish
        return this
    }

    fun setOnTick(onTick: (Long) -> Unit): CountDownHelper {
        this.onTickListener = onTick
        return this
    }

    fun configure(millisInFuture: Long, countDownInterval: Long = 1000): CountDownHelper {
        this.millisInFuture = millisInFuture
        this.countDownInterval = countDownInterval
        return this
    }

    fun start() {
        val newTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {
                onFinishListener?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                onTickListener?.invoke(millisUntilFinished)
            }
        }
        // The previous timer is cancelled before the new one starts, so two countdowns do not tick
        // at once.
        timer?.cancel()
        this.timer = newTimer
        timer?.start()
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                timer?.cancel()
            }
        })
    }
}
