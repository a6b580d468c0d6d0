/*
 * Wraps one SpannableString built from the constructor text and attaches spans to index ranges
 * through chained calls, each returning the same builder. Nothing reaches the TextView until apply
 * assigns the spannable, except that link and clickable set LinkMovementMethod on it right away so
 * taps reach the spans. Every range uses SPAN_INCLUSIVE_EXCLUSIVE, with start included and end
 * excluded, so bold(0, 4) on Hello styles Hell. Each call adds another span instead of replacing
 * one, so styles stack on overlapping ranges; setSpan throws for ranges outside the text.
 */
package app.util

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 建造者模式构建 SpannableString
 *
 */
class SpannableBuilder(private val textView: TextView, text: String) {

    /**
     * The characters are fixed at construction; the builder methods only add spans to them.
     */
    private var spannable = SpannableString(text)

    fun getSpannable(): SpannableString = spannable

    /**
     * 更改指定范围的文字颜色
     */
    fun foregroundColor(@ColorInt color: Int, start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(ForegroundColorSpan(color), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 从位置开始插入图片
     */
    fun image(drawable: Drawable, start: Int, end: Int): SpannableBuilder {
        // ImageSpan draws the drawable in place of the characters from start to end, so the range
        // must cover placeholder text; the span is sized from the drawable's bounds.
        spannable.setSpan(ImageSpan(drawable), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 赋新增超文本
     */
    fun link(address: String, start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(URLSpan(address), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        // Without a link movement method the TextView does not forward taps to the span.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * 给一段文字添加点击事件, 例如:用户服务协议
     */
    fun clickable(start: Int, end: Int, clickableSpan: ClickableSpan): SpannableBuilder {
        spannable.setSpan(clickableSpan, start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * 修改textView的字体大小(绝对值)
     */
    fun absoluteSize(sizeSP: Int, start: Int, end: Int): SpannableBuilder {
        // The true flag makes sizeSP count as scaled pixels, so the size follows the user's font
        // scale; false would mean raw pixels.
        spannable.setSpan(AbsoluteSizeSpan(sizeSP, true), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 背景颜色
     */
    fun backgroundColor(@ColorInt color: Int, start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(BackgroundColorSpan(color), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 加粗
     */
    fun bold(start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 斜体
     */
    fun italic(start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }


    /**
     * 粗体+斜体
     */
    fun boldItalic(start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }


    /**
     * 删除线
     */
    fun strikethrough(start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(StrikethroughSpan(), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 用于增大或缩小现有文本大小,系数缩放
     */
    fun relativeSize(proportion: Float, start: Int, end: Int): SpannableBuilder {
        // Multiplies the size already in effect, e.g. 1.5f on 14sp text gives 21sp.
        spannable.setSpan(RelativeSizeSpan(proportion), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 下划线
     */
    fun underline(start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(UnderlineSpan(), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 上标
     */
    fun superscript(start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(SuperscriptSpan(), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 下标
     */
    fun subscript(start: Int, end: Int): SpannableBuilder {
        spannable.setSpan(SubscriptSpan(), start, end, SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 返回纯文本字符串
     */
    fun toText(): String = spannable.toString()

    /**
     * 应用到[textView]
     */
    fun apply() {
        // Spans added by the calls above appear only once this assigns the spannable to the
        // TextView.
        textView.text = getSpannable()
    }

}
