/*
 * Draws a circular progress ring inside the view's largest centred square: a faint full circle as
 * the track, a brighter arc for the progress and a small white dot near the arc's leading end.
 * update stores the fraction and invalidates, so the next onDraw repaints with it.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.mc.fastkit.ext.parseColorFromView
import com.mc.fastkit.ext.spToPx
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 手机使用时长控件
 * 基于绘图基础控件
 *
 */
class ScreenUsageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Fraction of a full turn; the arc sweeps progress * 360 degrees, so 0.25 gives 90 degrees.
     */
    var progress: Float = 0.0f  // 角度比率

    // 画笔
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 画笔
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {

        // Outer radius that fits both dimensions; a 200 x 300 view gives 100.
        val size = min(width, height) / 2f

        val cx = width / 2f
        val cy = height / 2f

        // 底色圆环
        arcPaint.color = parseColorFromView("#243FCCEB")
        arcPaint.strokeWidth = spToPx(12)
        // The radius is pulled in by half the stroke so the outer edge of the ring touches the
        // bounds instead of being clipped.
        canvas.drawCircle(cx, cy, size - arcPaint.strokeWidth / 2, arcPaint)

        // 绘制最外层的圆弧
        if (progress > 0.0f) {
            // 绘制圆弧
            arcPaint.color = parseColorFromView("#3FCCEB")
            arcPaint.strokeWidth = spToPx(12)

            // Uses the same inset radius as the track so the arc sits on it; -90 starts at twelve
            // o'clock and a positive sweep runs clockwise.
            canvas.drawArc(
                cx - (size - arcPaint.strokeWidth / 2),
                cy - (size - arcPaint.strokeWidth / 2),
                cx + (size - arcPaint.strokeWidth / 2),
                cy + (size - arcPaint.strokeWidth / 2),
                -90f,
                progress * 360f,
                false,
                arcPaint
            )

            // 绘制小圆点
            dotPaint.color = Color.WHITE
            // The dot sits 0.002 of a turn behind the arc's end; progress 0.5 gives -90 + 0.498 *
            // 360 = 89.28 degrees, just short of the bottom.
            val angleInRadians = Math.toRadians(-90.0 + (progress.toDouble().minus(0.002)) * 360)
            // Radius size - 6sp matches the arc's centre line, size minus half the 12sp stroke.
            canvas.drawCircle(
                (width / 2 + (size - spToPx(6)) * cos(angleInRadians)).toFloat(),
                (height / 2 + (size - spToPx(6)) * sin(angleInRadians)).toFloat(),
                spToPx(4.5f), dotPaint
            )
        }
    }

    /**
     * 更新进度
     */
    fun update(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
