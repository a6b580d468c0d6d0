/*
 * Image span that pads its drawable horizontally and, for alignment value 3, centres it on the
 * text's vertical midpoint; getSize reshapes the line metrics around that centre whatever the
 * alignment.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/**
 *@param verticalAlignment 默认2(居中垂直), 3(自定义居中,以字体高度为准)
 *@param leftPadding 图片添加左边距
 *@param rightPadding 图片添加右边距
 */
open class ExtendImageSpan @JvmOverloads constructor(
    drawable: Drawable,
    verticalAlignment: Int = DynamicDrawableSpan.ALIGN_CENTER,
    val leftPadding: Int = 0,
    val rightPadding: Int = 0,
) : ImageSpan(drawable, verticalAlignment) {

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
        var x = x
        // The left padding shifts the drawable in both branches, matching the width that getSize
        // reserves.
        x += leftPadding

        // 实现文本基线居中对齐
        if (verticalAlignment == CUSTOM_ALIGNMENT) {
            val b = drawable
            val save = canvas.save()
            try {
                val metrics = paint.fontMetricsInt
                val fDescent = metrics.descent
                val fAscent = metrics.ascent
                //左,上（基线往上移动），（descent-ascent）/2 textHalfHeight， (ascent的值为负数，descent的值为正数)
                val transY = y + fDescent - (fDescent - fAscent) / 2 - (b.bounds.bottom - b.bounds.top) / 2
                // Example: y 100, ascent -40, descent 10, drawable height 30 gives transY
                // 100+10-25-15 = 70, so the drawable spans 70..100 with centre 85, the text's
                // centre.
                canvas.translate(x, transY.toFloat())
                b.draw(canvas)
            } finally {
                // Restoring to the saved count undoes the translate even if drawing throws.
                canvas.restoreToCount(save)
            }
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?,
    ): Int {
        val b = drawable.getBounds()
        if (fm != null) {
            val metrics = paint.getFontMetricsInt()
            // 文字在基线坐标系中的垂直中心
            val textCenterY = metrics.ascent + (metrics.descent - metrics.ascent) / 2
            val drawableHalfHeight = (b.bottom - b.top) / 2
            // With ascent -40 and descent 10, textCenterY is -15, so a 30-high drawable sets
            // ascent/top to -30 and descent/bottom to 0, replacing the font's own metrics.
            fm.ascent = textCenterY - drawableHalfHeight
            fm.top = fm.ascent
            fm.descent = textCenterY + drawableHalfHeight
            fm.bottom = fm.descent
        }
        return leftPadding + b.right + rightPadding
    }

    companion object {
        /**
         * 自定义基线位置，在文字高度范围内垂直居中
         */
        const val CUSTOM_ALIGNMENT = 3
    }
}
