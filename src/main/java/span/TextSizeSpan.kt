package span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.mc.fastkit.ext.pxToSp2

/**
 *  设置文本的大小
 * 使用,共享一个SpannableString的授基本信息：
 * SpannableString sps = new SpannableString("Test setting text size.");
 * sps.setSpan(new TextSizeSpan(32), 0, sps.length(),
 * Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
 * tv.setText(sps);
 */
open class TextSizeSpan(
    /**
     * -- GETTER --
     * 获取文本的大小
     */
    val textSize: Float
) : MetricAffectingSpan() {

    /**
     * Measure and draw must set the same converted size, otherwise the measured width and the
     * drawn glyphs disagree.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.setTextSize(textSize.pxToSp2())
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setTextSize(textSize.pxToSp2())
    }
}
