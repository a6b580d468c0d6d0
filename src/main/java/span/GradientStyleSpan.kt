/*
 * Character style that fills span text with a linear gradient shader rebuilt on each draw-state
 * update; null positions spread the colors evenly, and REPEAT tiles the gradient past its length.
 */
package span

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * 渐变颜色效果实现
 * 使用：
 * val span = "测试ABC哈哈哈~".convert2SpString()
 * span.setSpan(
 *  GradientStyleSpan("测试AB",intArrayOf(0xff000000.toInt(), 0xffff0000.toInt(),0xe9fcfc00)),
 *  0,
 *  3,
 *  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
 * )
 */
class GradientStyleSpan(
    private val text: CharSequence,
    private val colors: IntArray,
    private val positions: FloatArray? = null,
    private val vertical: Boolean = false// 是否垂直渐变
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint) {
        tp.shader = if (vertical) {
            LinearGradient(
                0f,
                0f,
                0f,
                tp.descent() - tp.ascent(),
                colors,
                positions,
                Shader.TileMode.REPEAT
            )

        } else {
            // The horizontal length comes from measuring the constructor text, not the characters
            // the span covers, so a longer covered range sees the gradient repeat.
            LinearGradient(0f, 0f, tp.measureText(text.toString()), 0f, colors, positions, Shader.TileMode.REPEAT)
        }
    }

}
