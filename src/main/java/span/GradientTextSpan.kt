/*
 * Replacement span that draws its covered text itself with a two-color linear gradient; getSize
 * measures and stores the text width and draw uses that stored width, so draw relies on getSize
 * having run first for the same range.
 */
package span

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * 渐变颜色效果实现
 * 使用：
 * val span = "测试ABC哈哈哈~".convert2SpString()
 * span.setSpan(
 *     GradientTextSpan(0xff000000.toInt(), 0xffff0000.toInt()),
 *     0,
 *     3,
 *     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
 * )
 */
class GradientTextSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val vertical :Boolean= false// 是否垂直渐变
) : ReplacementSpan() {

    private var measuredWidth: Int = 0 // text width

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        paint.shader = if (vertical) {
            LinearGradient(0f, 0f, 0F, paint.descent() - paint.ascent(), startColor, endColor, Shader.TileMode.REPEAT)
        } else {
            // Running from x to x plus the measured width stretches one full start-to-end gradient
            // over exactly this span's text.
            LinearGradient(x, 0f, x + measuredWidth.toFloat(), 0f, startColor, endColor, Shader.TileMode.REPEAT)
        }

        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // fm is left untouched, so the line keeps the paint's normal height.
        measuredWidth = paint.measureText(text, start, end).toInt()
        return measuredWidth
    }
}
