/*
 * Extension functions that wrap text in a new SpannableString and attach one styling span:
 * underline, colors, click handling, gradient, inline image, relative size, strikethrough, style
 * or typeface. Each IntRange overload passes range.first as the start and range.last as the span
 * end, which Android treats as exclusive, so IntRange(2, 5) styles characters 2 to 4. The
 * overloads without a range use IntRange(0, length) to cover the whole text. Because
 * SpannableString copies the spans of a Spanned source, chained calls keep the spans added
 * earlier.
 */
package com.mc.fastkit.ext

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.graphics.toColorInt
import span.CustomTypefaceSpan
import span.ExtendImageSpan
import span.GradientStyleSpan
import span.TextSizeSpan

/**
 * 设置下划线
 *
 * @param range 开始范围
 */
fun CharSequence.underline(range: IntRange): CharSequence {
    return SpannableString(this).apply {
        // For "abc" the overload without a range gives IntRange(0, 3), so this span covers indices
        // 0 to 2, which are all three characters.
        setSpan(UnderlineSpan(), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/**
 * 设置下划线
 */
fun CharSequence.underline(): CharSequence {
    return underline(IntRange(0, this.length))
}

fun CharSequence.setBackgroundColor(color: Int): CharSequence {
    return setBackgroundColor(IntRange(0, this.length), color)
}

fun CharSequence.setBackgroundColor(range: IntRange, color: Int): CharSequence {
    return SpannableString(this).apply {
        // SPAN_INCLUSIVE_INCLUSIVE means that text inserted later at either edge of the range also
        // takes on the span.
        setSpan(BackgroundColorSpan(color), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/**
 * 可点击
 *
 * @param color 文字颜色，为 0 时不修改
 */
fun CharSequence.setClickable(color: Int = 0, listener: ((View) -> Unit)?): CharSequence {
    // A null listener still makes the whole text a clickable span, and clicks then do nothing.
    return setClickable(IntRange(0, this.length), color, listener)
}

/**
 * 可点击
 */
fun CharSequence.setClickable(
    range: IntRange,
    color: Int = 0,
    listener: ((View) -> Unit)?
): CharSequence {

    return SpannableString(this).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.invoke(widget)
            }

            // super is not called, so ClickableSpan's default link color and underline are not
            // applied; the text keeps its paint color unless color is non-zero.
            override fun updateDrawState(textPaint: TextPaint) {
                if (color != 0) {
                    textPaint.color = color
                }
            }
        }, range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

fun CharSequence.setForegroundColor(color: Int): CharSequence {
    return setForegroundColor(IntRange(0, this.length), color)
}

fun CharSequence.setForegroundColor(color: String): CharSequence {
    // toColorInt parses strings such as "#FF0000" and throws IllegalArgumentException for a format
    // it does not recognize.
    return setForegroundColor(IntRange(0, this.length), color.toColorInt())
}

/**
 * 设置前景色
 */
fun CharSequence.setForegroundColor(range: IntRange, color: Int): CharSequence {
    return SpannableString(this).apply {
        setSpan(ForegroundColorSpan(color), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

fun CharSequence.setGradient(
    colors: IntArray,
    positions: FloatArray? = null,
    isVertical: Boolean = false
): CharSequence {
    return setGradient(IntRange(0, this.length), colors, positions, isVertical)
}

/**
 * 设置渐变色
 */
fun CharSequence.setGradient(
    range: IntRange,
    colors: IntArray,
    positions: FloatArray? = null,
    isVertical: Boolean = false
): CharSequence {
    return SpannableString(this).apply {
        // The span is given the SpannableString being built, not the original receiver.
        setSpan(
            GradientStyleSpan(
                this,
                colors,
                positions,
                isVertical
            ), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}

/**
 * 设置图片
 *
 * @param range 占位范围
 */
fun CharSequence.setDrawableRes(
    range: IntRange,
    @DrawableRes drawableRes: Int,
    leftPadding: Int = 3,
    rightPadding: Int = 0,
    bounds: Int = ImageSpan.ALIGN_BOTTOM,
    width: Int = -1,
    height: Int = -1
): CharSequence {
    // The !! throws when the resource yields no drawable.
    return setDrawable(
        range, getApp().getDrawable(drawableRes)!!,
        leftPadding, rightPadding, bounds, width, height
    )
}

/**
 * 设置图片
 *
 * @param range 占位范围
 */
fun CharSequence.setDrawable(
    range: IntRange,
    drawable: Drawable,
    leftPadding: Int = 3,
    rightPadding: Int = 0,
    bounds: Int = ImageSpan.ALIGN_BOTTOM,
    width: Int = -1,
    height: Int = -1
): CharSequence {
    return SpannableString(this).apply {
        // The bounds are set on the caller's drawable object itself. A width or height of -1 keeps
        // the intrinsic size: with width 48, height -1 and a 24 by 24 drawable, the bounds become
        // 0, 0, 48, 24.
        drawable.setBounds(
            0, 0,
            if (width == -1) drawable.intrinsicWidth else width,
            if (height == -1) drawable.intrinsicHeight else height
        )
        setSpan(
            ExtendImageSpan(drawable, leftPadding, rightPadding, bounds),
            range.first,
            range.last,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}

/**
 * 设置字体大小，相对于当前文本的倍数
 *
 * @param proportion 相对比例 0.5f 一半大小, 2.0f  两倍大小
 */
fun CharSequence.setRelativeSize(proportion: Float): CharSequence {
    return setRelativeSize(IntRange(0, this.length), proportion)
}

/**
 * 设置字体大小，相对于当前文本的倍数
 *
 * @param proportion 相对比例 0.5f 一半大小, 2.0f  两倍大小
 */
fun CharSequence.setRelativeSize(range: IntRange, proportion: Float): CharSequence {
    return SpannableString(this).apply {
        setSpan(TextSizeSpan(proportion), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/**
 * 设置删除线
 */
fun CharSequence.setStrikethrough(): CharSequence {
    return setStrikethrough(IntRange(0, this.length))
}

/**
 * 设置删除线
 */
fun CharSequence.setStrikethrough(range: IntRange): CharSequence {
    return SpannableString(this).apply {
        setSpan(StrikethroughSpan(), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/**
 * 设置样式
 */
fun CharSequence.setStyle(style: Int): CharSequence {
    return setStyle(IntRange(0, this.length), style)
}

fun CharSequence.setStyle(range: IntRange, style: Int): CharSequence {
    return SpannableString(this).apply {
        // style takes Typeface style constants such as Typeface.BOLD or Typeface.ITALIC.
        setSpan(StyleSpan(style), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/**
 * 设置字体
 */
fun CharSequence.setTypeface(typeface: Typeface): CharSequence {
    return setTypeface(IntRange(0, this.length), typeface)
}

/**
 * 设置字体
 */
fun CharSequence.setTypeface(range: IntRange, typeface: Typeface): CharSequence {
    return SpannableString(this).apply {
        setSpan(CustomTypefaceSpan(typeface), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/** The text with the drawable [drawableRes] shown over [range] (end exclusive). */
fun CharSequence.toSpannableString(range: IntRange, @DrawableRes drawableRes: Int): SpannableString =
    SpannableString(this).apply {
        val drawable = getApp().getDrawable(drawableRes)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // Unlike the other helpers, this uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
        // edge of the range is not covered; the drawable always keeps its intrinsic size.
        setSpan(ImageSpan(drawable), range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
