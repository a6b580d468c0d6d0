/*
 * A text button for resending a code that shows a once-per-second countdown and ignores clicks
 * until the countdown ends. startCountDown sets isCountingDown, starts the CountDownTimer and runs
 * the start callback. Each tick writes the remaining seconds into the counting text. onFinish
 * restores the resend text and runs the finish callback. cancelTimer and detaching from the window
 * stop the timer early and restore the resend text without running that callback. isCountingDown
 * is the shared flag that blocks both restarts and clicks.
 */
package com.solnevik.watcher.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.watcher.R
import java.util.concurrent.TimeUnit

class SendCodeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var onStartCallback: (() -> Unit)? = null
    private var onFinishCallback: (() -> Unit)? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Total countdown of 60 000 ms; createTimer ticks every 1000 ms.
     */
    private var durationMillis = (60 * 1000).toLong()
    private var isCountingDown = false

    /**
     * Maps the enabled state to the primary colour and every other state to the secondary one. The
     * later setTextColor calls with a single colour replace this list.
     */
    private val colorStateList: ColorStateList by lazy { createColorStateList(context) }

    private val countingText = context.getString(R.string.resend_code_counting)
    private val resendText = context.getString(R.string.resend_code)

    private var normalBackgroundColor = context.getColor(R.color.appPrimary)
    private var countingBackgroundColor = context.getColor(R.color.appSecondary)

    init {
        createTimer()
        setTextColor(colorStateList)
    }

    private fun createColorStateList(context: Context): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(),
            ),
            intArrayOf(
                context.getColor(R.color.appPrimary),
                context.getColor(R.color.appSecondary),
            ),
        )
    }

    @Synchronized
    fun cancelTimer() {
        // Clearing the reference makes the next startCountDown build a fresh timer.
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
        isCountingDown = false
        text = resendText
        setTextColor(normalBackgroundColor)
    }

    fun setCallbacks(onStart: (() -> Unit)?, onFinish: (() -> Unit)?) {
        this.onStartCallback = onStart
        this.onFinishCallback = onFinish
    }

    private fun createTimer() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onFinish() {
                // 修改文字颜色为主题色
                this@SendCodeButton.text = resendText
                isCountingDown = false
                setTextColor(normalBackgroundColor)
                onFinishCallback?.invoke()
            }

            @SuppressLint("StringFormatInvalid")
            override fun onTick(millisUntilFinished: Long) {
                val remaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                // countingText must hold a format placeholder for the seconds; 45 000 ms left
                // shows 45.
                this@SendCodeButton.text = String.format(countingText, remaining)
                setTextColor(countingBackgroundColor)
            }
        }
    }

    @Synchronized
    fun startCountDown() {
        // A repeat call while counting neither restarts the timer nor runs onStart a second time.
        if (isCountingDown) return
        if (countDownTimer == null) {
            createTimer()
        }
        isCountingDown = true
        countDownTimer?.start()
        onStartCallback?.invoke()
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        if (isCountingDown) {
            isCountingDown = false
            text = resendText
            setTextColor(normalBackgroundColor)
        }
        super.onDetachedFromWindow()
    }

    /**
     * While counting, click listeners are skipped, but the method still reports the click as
     * handled.
     */
    override fun performClick(): Boolean {
        if (!isCountingDown) {
            super.performClick()
        }
        return true
    }

}
