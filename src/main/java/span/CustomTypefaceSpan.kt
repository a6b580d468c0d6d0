/*
 * Applies a given Typeface to span text for both measuring and drawing, and fakes any bold or
 * italic style that the paint's old typeface had but the new one lacks.
 */
package span

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class CustomTypefaceSpan(
    /**
     * -- GETTER --
     * Returns the typeface to be used for this span's text.
     */
    val typeface: Typeface,
) : MetricAffectingSpan() {

    private fun applyTypeface(paint: Paint) {
        //原始字体中有、新字体没有的样式需要模拟出来
        val oldTypeface = paint.typeface
        //原始的样式
        val oldStyle = oldTypeface?.style ?: 0

        //原始样式中新字体不具备的部分
        val fake = oldStyle and typeface.style.inv()
        // Example: old style BOLD_ITALIC (3) with a BOLD typeface (1) gives fake = 3 and ~1 = 2,
        // so only italic is simulated, by the skew below.
        if ((fake and Typeface.BOLD) != 0) paint.isFakeBoldText = true //模拟加粗
        if ((fake and Typeface.ITALIC) != 0) paint.textSkewX = -0.25f
        paint.typeface = typeface
    }

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
