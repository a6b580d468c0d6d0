/*
 * Wheel picker that asks its parent not to intercept touches from finger-down until release or
 * cancel, so drags keep scrolling the wheel instead of an enclosing view; every event still
 * reaches the base wheel.
 */
package com.solnevik.watcher.view.lock

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.contrarywind.view.WheelView

class FixWheelView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    WheelView(context, attributeSet) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

}
