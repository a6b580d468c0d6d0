/*
 * Wraps text at any character rather than at word boundaries, drawing the lines itself. onMeasure
 * splits the text into lines that fit the width left after padding, stores them in mLines and
 * sizes the view from them. onDraw draws those stored lines, or falls back to normal TextView
 * drawing when the list is empty. onTextChanged requests a new layout so the lines are rebuilt
 * before the next draw, which makes mLines the state that measuring and drawing share.
 */
package com.hyphenate.easeui.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class CustomAutoBreakTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Filled only by onMeasure; when it is empty, onDraw behaves like a plain TextView.
     */
    private val mLines = arrayListOf<String>()
    private val mPaint: TextPaint = paint
    override fun onDraw(canvas: Canvas) {
        if (mLines.isEmpty()) {
            super.onDraw(canvas)
        } else {
            val fontMetrics = mPaint.fontMetrics
            // Per-line advance is the font box height plus lineSpacingExtra, the same formula as
            // lineHeight in onMeasure, so the drawn lines fill exactly the measured height.
            val height = (fontMetrics.bottom - fontMetrics.top) + lineSpacingExtra
            // fontMetrics.top is negative, so subtracting it puts the top of the first line's
            // glyph box right at the top padding.
            var baseline = paddingTop - fontMetrics.top
            mLines.forEach {
                canvas.drawText(it, paddingLeft.toFloat(), baseline, mPaint)
                baseline += height
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxTextWidth = measureWidth - paddingLeft - paddingRight

        val content = text?.toString() ?: ""
        // Clearing first keeps onDraw from drawing lines left over from an earlier measure.
        if (maxTextWidth <= 0 || content.isEmpty()) {
            mLines.clear()
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        mLines.clear()
        // Syncs the paint with the view's size and color so measureText matches what onDraw will
        // paint.
        mPaint.textSize = textSize
        mPaint.color = currentTextColor
        var currentWidth = 0f
        var maxLineWidth = 0f
        val line = StringBuilder()
        val chars = content.toCharArray()
        // Break the text character by character whenever the next one would overflow the line
        chars.forEach {
            // Each character is measured alone, so the width of a pair of adjacent characters is
            // not taken into account.
            val width = mPaint.measureText(it.toString())
            val tmpWidth = currentWidth + width
            // Example: maxTextWidth 100 and characters 30 wide each; after three characters
            // currentWidth is 90, the fourth gives 120 > 100, so "abc" is stored and the fourth
            // character starts a new line at width 30.
            if (tmpWidth > maxTextWidth) {
                mLines.add(line.toString())
                maxLineWidth = max(maxLineWidth, currentWidth)
                line.clear()
                line.append(it)
                currentWidth = width
            } else {
                line.append(it)
                currentWidth = tmpWidth
            }
        }
        // Stores the last, partly filled line, which the loop never reaches.
        if (line.isNotEmpty()) {
            mLines.add(line.toString())
            maxLineWidth = max(maxLineWidth, currentWidth)
        }
        // An EXACTLY width is kept; otherwise the view shrinks to the widest line plus padding.
        // Height always comes from the line count and ignores heightMeasureSpec.
        if (mode != MeasureSpec.EXACTLY) {
            measureWidth = (maxLineWidth + paddingLeft + paddingRight).toInt()
        }
        val fontMetrics = mPaint.fontMetrics
        val lineHeight = (fontMetrics.bottom - fontMetrics.top) + lineSpacingExtra
        val measureHeight = (lineHeight * mLines.size).toInt()
        setMeasuredDimension(measureWidth, measureHeight + paddingTop + paddingBottom)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Changed text makes the stored lines out of date, so layout must run onMeasure again
        // before drawing.
        requestLayout()
        invalidate()
    }
}
