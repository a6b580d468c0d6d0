/*
 * Wraps a question row and gives a short vibration on each touch-down while the question is still
 * unanswered; setAnswer switches that feedback off. Interception is otherwise left to the
 * FrameLayout default, so children still receive the touch.
 */
package com.solnevik.watcher.view.lock

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.solnevik.watcher.ext.vibrateShort

class QuestionStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var answered = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Once the question is answered, no event triggers a vibration.
        if (answered) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                context.vibrateShort()
            }

        }
        return super.onInterceptTouchEvent(event)
    }

    fun setAnswer(answered: Boolean) {
        this.answered = answered
    }

}
