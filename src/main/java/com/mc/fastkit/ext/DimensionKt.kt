/*
 * Number-to-pixel and pixel-to-number conversions for Float, Int and Double values and for
 * Context, View and Fragment receivers, each forwarding to a DensityUtils function together with a
 * Context. Receiver-less numbers use getApp(), a View uses its own context, and a Fragment uses
 * requireContext(). The Double overloads, the property forms, the numbered aliases and the
 * top-level functions add no logic of their own: they chain into the Float or Int extensions
 * defined earlier. A change to one base line therefore also changes every alias built on it, for
 * example dp, dp2px and dpToPx(Int).
 */
package com.mc.fastkit.ext

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.util.DensityUtils

/**
 * dp -> px
 */
fun Float.dpToPx(): Float =DensityUtils.pxToDp(getApp(), this)
/**
 * Each Int overload that calls DensityUtils directly passes the Int unchanged to the OfInt variant
 * of the same function instead of widening it to Float.
 */
fun Int.dpToPx(): Float  =DensityUtils.pxToDpOfInt(getApp(), this)
fun Context.dpToPx(dp: Float): Float =DensityUtils.pxToDp(this, dp)
fun Context.dpToPx(dp: Int): Float  =DensityUtils.pxToDpOfInt(this,dp)
fun View.dpToPx(dp: Float): Float =DensityUtils.pxToDp(this.context, dp)
fun View.dpToPx(dp: Int): Float  =DensityUtils.pxToDpOfInt(this.context,dp)
/**
 * requireContext() throws IllegalStateException when the fragment is not attached, so Fragment
 * forms may only be called while it is attached.
 */
fun Fragment.dpToPx(dp: Float): Float =DensityUtils.pxToDp(requireContext(), dp)
fun Fragment.dpToPx(dp: Int): Float  =DensityUtils.pxToDpOfInt(requireContext(),dp)

/**
 * dp -> px   四舍五入
 */
fun Float.dpToPxRound(): Int =DensityUtils.pxToDpRounded(getApp(), this)
/**
 * The Round forms return Int, and any rounding happens inside the DensityUtils Rounded functions
 * rather than here.
 */
fun Int.dpToPxRound(): Int  =DensityUtils.pxToDpRoundedOfInt(getApp(), this)
fun Context.dpToPxRound(dp: Float): Int =DensityUtils.pxToDpRounded(this,dp)
fun Context.dpToPxRound(dp: Int): Int  =DensityUtils.pxToDpRoundedOfInt(this, dp)
fun View.dpToPxRound(dp: Float): Int =DensityUtils.pxToDpRounded(this.context,dp)
fun View.dpToPxRound(dp: Int): Int  =DensityUtils.pxToDpRoundedOfInt(this.context,dp)
fun Fragment.dpToPxRound(dp: Float): Int =DensityUtils.pxToDpRounded(this.requireContext(),dp)
fun Fragment.dpToPxRound(dp: Int): Int  =DensityUtils.pxToDpRoundedOfInt(this.requireContext(),dp)

/**
 * px -> dp
 */
fun Float.pxToDp(): Float =DensityUtils.pxToSp(getApp(), this)
fun Int.pxToDp(): Float  =DensityUtils.pxToSpOfInt(getApp(), this)
fun Context.pxToDp(px: Float): Float =DensityUtils.pxToSp(this, px)
fun Context.pxToDp(px: Int): Float  =DensityUtils.pxToSpOfInt(this,px)
fun View.pxToDp(px: Float): Float =DensityUtils.pxToSp(this.context, px)
fun View.pxToDp(px: Int): Float  =DensityUtils.pxToSpOfInt(this.context,px)
fun Fragment.pxToDp(px: Float): Float =DensityUtils.pxToSp(requireContext(), px)
fun Fragment.pxToDp(px: Int): Float  =DensityUtils.pxToSpOfInt(requireContext(),px)

/**
 * sp -> px
 */
fun Float.spToPx(): Float =DensityUtils.dpToPx(getApp(), this)
/**
 * The pxToDpRound overloads are interleaved with spToPx, take a parameter named sp, and forward to
 * DensityUtils.pxToSpRounded or pxToSpRoundedOfInt.
 */
fun Float.pxToDpRound(): Int =DensityUtils.pxToSpRounded(getApp(), this)
fun Int.spToPx(): Float  =DensityUtils.dpToPxOfInt(getApp(), this)
fun Int.pxToDpRound(): Int  =DensityUtils.pxToSpRoundedOfInt(getApp(), this)
fun Context.spToPx(sp: Float): Float =DensityUtils.dpToPx(this, sp)
fun Context.pxToDpRound(sp: Float): Int =DensityUtils.pxToSpRounded(this,sp)
fun Context.spToPx(sp: Int): Float  =DensityUtils.dpToPxOfInt(this,sp)
fun Context.pxToDpRound(sp: Int): Int  =DensityUtils.pxToSpRoundedOfInt(this,sp)
fun View.spToPx(sp: Float): Float =DensityUtils.dpToPx(this.context, sp)
fun View.pxToDpRound(sp: Float): Int =DensityUtils.pxToSpRounded(this.context, sp)
fun View.spToPx(sp: Int): Float  =DensityUtils.dpToPxOfInt(this.context,sp)
fun View.pxToDpRound(sp: Int): Int  =DensityUtils.pxToSpRoundedOfInt(this.context,sp)
fun Fragment.spToPx(sp: Float): Float =DensityUtils.dpToPx(requireContext(), sp)
fun Fragment.pxToDpRound(sp: Float): Int =DensityUtils.pxToSpRounded(requireContext(),sp)
fun Fragment.spToPx(sp: Int): Float  =DensityUtils.dpToPxOfInt(requireContext(),sp)
fun Fragment.pxToDpRound(sp: Int): Int  =DensityUtils.pxToSpRoundedOfInt(requireContext(),sp)

/**
 * sp -> px 四舍五入
 */
fun Float.spToPxRound(): Int =DensityUtils.dpToPxRounded(getApp(), this)
fun Int.spToPxRound(): Int  =DensityUtils.dpToPxRoundedOfInt(getApp(), this)
fun Context.spToPxRound(sp: Float): Int =DensityUtils.dpToPxRounded(this, sp)
fun Context.spToPxRound(sp: Int): Int  =DensityUtils.dpToPxRoundedOfInt(this, sp)
fun View.spToPxRound(sp: Float): Int =DensityUtils.dpToPxRounded(this.context, sp)
fun View.spToPxRound(sp: Int): Int  =DensityUtils.dpToPxRoundedOfInt(this.context, sp)
fun Fragment.spToPxRound(sp: Float): Int =DensityUtils.dpToPxRounded(requireContext(), sp)
fun Fragment.spToPxRound(sp: Int): Int  =DensityUtils.dpToPxRoundedOfInt(requireContext(), sp)

/**
 * px -> sp
 */
fun Float.pxToSp(): Float =DensityUtils.spToPx(getApp(), this)
fun Int.pxToSp(): Float  =DensityUtils.spToPxOfInt(getApp(), this)
fun Context.pxToSp(px: Float): Float =DensityUtils.spToPx(this, px)
fun Context.pxToSp(px: Int): Float  =DensityUtils.spToPxOfInt(this,px)
fun View.pxToSp(px: Float): Float =DensityUtils.spToPx(this.context, px)
fun View.pxToSp(px: Int): Float  =DensityUtils.spToPxOfInt(this.context,px)
fun Fragment.pxToSp(px: Float): Float =DensityUtils.spToPx(requireContext(), px)
fun Fragment.pxToSp(px: Int): Float  =DensityUtils.spToPxOfInt(requireContext(),px)

/**
 * px -> sp 四舍五入
 */
fun Float.pxToSpRound(): Int =DensityUtils.spToPxRounded(getApp(), this)
fun Int.pxToSpRound(): Int  =DensityUtils.spToPxRoundedOfInt(getApp(), this)
fun Context.pxToSpRound(px: Float): Int =DensityUtils.spToPxRounded(this, px)
fun Context.pxToSpRound(px: Int): Int  =DensityUtils.spToPxRoundedOfInt(this, px)
fun View.pxToSpRound(px: Float): Int =DensityUtils.spToPxRounded(this.context, px)
fun View.pxToSpRound(px: Int): Int  =DensityUtils.spToPxRoundedOfInt(this.context, px)
fun Fragment.pxToSpRound(px: Float): Int =DensityUtils.spToPxRounded(requireContext(), px)
fun Fragment.pxToSpRound(px: Int): Int  =DensityUtils.spToPxRoundedOfInt(requireContext(), px)

// Double 类型扩展（先转 Float 再调用 Float 版本）
fun Double.spToPx(): Float = this.toFloat().spToPx()
/**
 * Each Double is narrowed with toFloat(), which keeps only about seven significant digits, and
 * then takes the Float path through getApp().
 */
fun Double.spToPxRound(): Int = this.toFloat().spToPxRound()
fun Double.pxToSp(): Float = this.toFloat().pxToSp()
fun Double.pxToSpRound(): Int = this.toFloat().pxToSpRound()

// 属性形式（与上方同类函数结果相同）
val Float.spPx: Float get() =DensityUtils.dpToPx(getApp(), this)
/**
 * These properties call the same DensityUtils functions as the matching extension functions, so
 * 16.spPx gives the same value as 16.spToPx().
 */
val Int.spPx: Float get() =DensityUtils.dpToPxOfInt(getApp(), this)
val Float.spPxRound: Int get() =DensityUtils.dpToPxRounded(getApp(), this)
val Int.spPxRound: Int get() =DensityUtils.dpToPxRoundedOfInt(getApp(), this)
val Float.pxSp: Float get() =DensityUtils.spToPx(getApp(), this)
val Int.pxSp: Float get() =DensityUtils.spToPxOfInt(getApp(), this)
val Float.pxSpRound: Int get() =DensityUtils.spToPxRounded(getApp(), this)
val Int.pxSpRound: Int get() =DensityUtils.spToPxRoundedOfInt(getApp(), this)

// Whole-pixel and pixel values of dp counts, read at the call site as 16.dp, 16.dpFloat, dp2px(16).
val Int.dp: Int get() = this.spToPxRound()
/**
 * Both forms chain through Int.spToPx and Int.spToPxRound, so 16.dp ends in
 * DensityUtils.dpToPxRoundedOfInt(getApp(), 16).
 */
val Int.dpFloat: Float get() = this.spToPx()
fun dp2px(dp: Int): Int = dp.spToPxRound()

/**
 * Kotlin allows a property and a function with the same name on Int, and here both return
 * spToPxRound().
 */
val Int.spToPxRound2: Int get() = this.spToPxRound()
fun Int.spToPxRound2(): Int = this.spToPxRound()
@JvmName("spToPxRound2Of")
fun spToPxRound2(value: Int): Int = value.spToPxRound()

val Int.spToPx2: Float get() = this.spToPx()
fun Int.spToPx2(): Float = this.spToPx()
fun Float.spToPx2(): Float = this.spToPx()
/**
 * Returns the same value as Float.spToPx2(), since both call Float.spToPx().
 */
fun Float.spToPx2F(): Float = this.spToPx()
@JvmName("spToPx2Of")
fun spToPx2(value: Int): Float = value.spToPx()

/**
 * A plain alias for Float.pxToSp(), which ends in DensityUtils.spToPx(getApp(), this).
 */
fun Float.pxToSp2(): Float = this.pxToSp()

// Receiver-less forms, taking the density from getApp().
@JvmName("spToPxRoundOf")
fun spToPxRound(sp: Int): Int = sp.spToPxRound()
/**
 * The JvmName keeps this function apart from the extension Int.spToPx(), which has the same static
 * JVM signature.
 */
@JvmName("spToPxOf")
fun spToPx(sp: Int): Float = sp.spToPx()
/**
 * This Float overload gets a separate JVM name because a plain spToPx(float) would clash with the
 * extension Float.spToPx().
 */
@JvmName("spToPxOfFloat")
fun spToPx(sp: Float): Float = sp.spToPx()
/**
 * Returns a rounded Int through spToPxRound, whereas the extension Int.dpToPx() returns a Float
 * from DensityUtils.pxToDpOfInt, so the two give different types for the same argument.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.spToPxRound()
