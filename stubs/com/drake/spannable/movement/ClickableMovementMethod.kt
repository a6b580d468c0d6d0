// Stand-in for Drake Spannable (com.github.liangjingkanji:spannable, not served): lets taps reach clickable spans only.
package com.drake.spannable.movement

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A touch on a ClickableSpan is handled as by LinkMovementMethod; any other touch is left
 * unhandled, so the TextView (and its parents) still get their own clicks.
 */
class ClickableMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout ?: return false
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (spans.isEmpty()) {
                Selection.removeSelection(buffer)
                return false
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        @get:JvmName("instance")
        private val instance by lazy { ClickableMovementMethod() }

        @JvmStatic
        fun getInstance(): ClickableMovementMethod = instance
    }
}
