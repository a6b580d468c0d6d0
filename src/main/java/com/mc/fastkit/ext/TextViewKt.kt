/*
 * Extension helpers for a TextView's paint flags, font, input filter, text and compound drawables.
 * The compound drawable helpers map Gravity START, END, TOP or BOTTOM to the left, right, top or
 * bottom slot. Any other value, including LEFT and RIGHT, leaves the drawables untouched.
 * setCompoundDrawableWithPadding turns an offset into a one-sided inset and hands off to
 * setCompoundDrawableWithInset. That method wraps the drawable in a LayerDrawable, sizes it by
 * hand and installs it with setCompoundDrawables.
 */
package com.mc.fastkit.ext

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.GravityInt
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat

fun TextView.addStrikeThrough() {
    // Sets the flag on the paint directly and turns anti-aliasing on. removeStrikeThrough clears
    // the same bit through paintFlags.
    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    paint.isAntiAlias = true
}


fun TextView.addUnderline() {
    paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias = true
}


/**
 * Fake bold thickens the strokes when drawing and keeps the current typeface.
 */
fun TextView.setBoldFake() {
    paint.isFakeBoldText = true
    paint.isAntiAlias = true
}

fun TextView.clearCompoundDrawables() {
    setCompoundDrawables(null, null, null, null)
}


fun TextView.setFontFromAssets(
    fontName: String,
    fontFolder: String = "fonts"
) {
    // The asset path is the folder and the name joined by a slash, e.g. "fonts/a.ttf" with the
    // default folder.
    typeface = Typeface.createFromAsset(context.assets, "$fontFolder/$fontName")
}


fun TextView.removeStrikeThrough() {
    // Masks out only the strikethrough bit, leaving the other paint flags as they were.
    paintFlags = (paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
}

fun TextView.removeUnderline() {
    paintFlags = (paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
}

fun TextView.setDigitsKeyListener(digits: String) {
    // Once this listener is set, only the characters in digits can be typed.
    keyListener = DigitsKeyListener.getInstance(digits)
}

fun TextView.setCompoundDrawableRes(
    @GravityInt gravity: Int,
    @DrawableRes drawableRes: Int
) = setCompoundDrawableAt(gravity, this.getDrawable(drawableRes))

fun TextView.setCompoundDrawableAt(
    @GravityInt gravity: Int,
    drawable: Drawable?
) = when(gravity) {
    // setCompoundDrawablesWithIntrinsicBounds sizes the drawable from its intrinsic size. It also
    // replaces all four slots, so drawables already on other sides are cleared.
    Gravity.START -> setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    Gravity.END -> setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    Gravity.TOP -> setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    Gravity.BOTTOM -> setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
    else -> { /* nothing to do */ }
}

/**
 * 给TextView设置CompoundDrawable，可以设置Drawable绘制时的偏移。其实就是封装了下LayerDrawable。
 * offset只作用于gravity对应方向的那一边。
 * @receiver TextView
 * @param gravity Int
 * @param drawable Drawable?
 * @param intrinsicWidth Int
 * @param intrinsicHeight Int
 * @param offset Int
 */
fun TextView.setCompoundDrawableWithPadding(
    @GravityInt gravity: Int,
    drawable: Drawable?,
    intrinsicWidth: Int,
    intrinsicHeight: Int,
    offset: Int
) {
    LayerDrawable(arrayOf(drawable)).apply {
        when (gravity) {
            // The offset becomes the inset on the gravity side only. E.g. START with offset 8
            // gives insetLeft 8 and a bounds width of intrinsicWidth plus 8.
            Gravity.START -> setCompoundDrawableWithInset(gravity, this, intrinsicWidth, intrinsicHeight, offset, 0, 0, 0)
            Gravity.END -> setCompoundDrawableWithInset(gravity, this, intrinsicWidth, intrinsicHeight, 0, 0, offset, 0)
            Gravity.TOP -> setCompoundDrawableWithInset(gravity, this, intrinsicWidth, intrinsicHeight, 0, offset, 0, 0)
            Gravity.BOTTOM -> setCompoundDrawableWithInset(gravity, this, intrinsicWidth, intrinsicHeight, 0, 0, 0, offset)
        }
    }
}

/**
 * 给TextView设置CompoundDrawable，可以设置Drawable的测量尺寸和绘制可用尺寸，其实就是封装了下setBounds和setLayerInset。
 * 边界宽高为intrinsicWidth、intrinsicHeight加上对应方向的inset。
 * @receiver TextView
 * @param gravity Int
 * @param drawable Drawable?
 * @param intrinsicWidth Int
 * @param intrinsicHeight Int
 * @param insetLeft Int
 * @param insetTop Int
 * @param insetRight Int
 * @param insetBottom Int
 */
fun TextView.setCompoundDrawableWithInset(
    @GravityInt gravity: Int,
    drawable: Drawable?,
    intrinsicWidth: Int,
    intrinsicHeight: Int,
    insetLeft: Int,
    insetTop: Int ,
    insetRight: Int,
    insetBottom: Int
) {
    LayerDrawable(arrayOf(drawable)).apply {
        setLayerInset(0, insetLeft, insetTop, insetRight, insetBottom)
        // Bounds are set by hand because setCompoundDrawables uses the drawable's current bounds.
        // E.g. 24 by 24 with insetLeft 8 gives bounds of 32 by 24, with the image drawn in the
        // right 24 pixels.
        setBounds(0, 0, intrinsicWidth + insetLeft + insetRight, intrinsicHeight+ insetTop + insetBottom)
        when (gravity) {
            // setCompoundDrawables also replaces every slot, clearing drawables on the other
            // sides.
            Gravity.START -> setCompoundDrawables(this, null, null, null)
            Gravity.END -> setCompoundDrawables(null, null, this, null)
            Gravity.TOP -> setCompoundDrawables(null, this, null, null)
            Gravity.BOTTOM -> setCompoundDrawables(null, null, null, this)
        }
    }
}


/**
 * predicate runs at once on every call, before the gravity is checked, so it builds a drawable
 * even for an unsupported gravity.
 */
inline fun TextView.setCompoundDrawableLazy(
    @GravityInt gravity: Int,
    crossinline predicate: () -> Drawable
) = setCompoundDrawableAt(gravity, predicate())

fun TextView.setCompoundDrawableTint(@ColorInt color: Int) {
    // ColorStateList.valueOf gives one color for every state.
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

fun TextView.setCompoundDrawableTintList(tintList: ColorStateList?) {
    TextViewCompat.setCompoundDrawableTintList(this, tintList)
}

fun TextView.setTextFromResource(@StringRes resId: Int, vararg format: Any) {
    // The vararg is spread into getString, so the resource's format placeholders are filled in
    // order.
    text = context.getString(resId, *format)
}
