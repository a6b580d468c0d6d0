/*
 * Draws its text raised by a fraction of the font height while keeping the normal measured width.
 */
package com.solnevik.watcher.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class VerticalOffsetSpan(private val offsetRatio: Float) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Font height is descent minus ascent: with ascent -20, descent 5 and ratio 0.2, the
        // offset is 25 × 0.2 = 5, so the text sits 5 px higher.
        val fontMetrics = paint.descent() - paint.ascent()
        val offset = fontMetrics * offsetRatio
        canvas.drawText(text, start, end, x, y - offset, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text, start, end).toInt()
    }
}
