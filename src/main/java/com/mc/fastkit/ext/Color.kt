package com.mc.fastkit.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

// ---------------------------
// Color resolution / parsing
// ---------------------------

/**
 * Resolve color from Context using color resource id.
 *
 * Example:
 * val color = context.resolveColor(R.color.colorPrimary)
 */
fun Context.resolveColor(@ColorRes id: Int): Int = getColor(id)

/**
 * Parse color string like "#RRGGBB" or "#AARRGGBB".
 *
 * Example:
 * val color = context.parseColor("#FF0000")
 */
fun Context.parseColor(colorStr: String): Int = Color.parseColor(colorStr)

/**
 * Convenience: View.resolveColorFromView(id)
 *
 * Example:
 * val color = myView.resolveColorFromView(R.color.accent)
 */
fun View.resolveColorFromView(@ColorRes id: Int): Int = context.resolveColor(id)

/**
 * Parse a color string relative to view context.
 *
 * Example:
 * val color = myView.parseColorFromView("#00FF00")
 */
fun View.parseColorFromView(colorStr: String): Int = context.parseColor(colorStr)

/**
 * Fragment convenience accessors.
 *
 * Example:
 * val color = fragment.resolveColorFromFragment(R.color.text_primary)
 */
fun Fragment.resolveColorFromFragment(@ColorRes id: Int): Int = requireContext().resolveColor(id)

/**
 * Parse color string relative to fragment context.
 *
 * Example:
 * val color = fragment.parseColorFromFragment("#0000FF")
 */
fun Fragment.parseColorFromFragment(colorStr: String): Int = requireContext().parseColor(colorStr)

// ---------------------------
// ColorStateList helpers
// ---------------------------

/**
 * Creates ColorStateList from resource color.
 *
 * Example:
 * val csl = context.toColorStateList(R.color.primary)
 */
fun Context.toColorStateList(@ColorRes id: Int): ColorStateList =
    ColorStateList.valueOf(getColor(id))

/**
 * Creates ColorStateList from parsed color string.
 *
 * Example:
 * val csl = context.parseColorStateList("#112233")
 */
fun Context.parseColorStateList(colorStr: String): ColorStateList =
    ColorStateList.valueOf(Color.parseColor(colorStr))

/**
 * View-level convenience: viewColorStateList(id)
 *
 * Example:
 * val csl = myView.viewColorStateList(R.color.primary)
 */
fun View.viewColorStateList(@ColorRes id: Int): ColorStateList =
    ColorStateList.valueOf(context.resolveColor(id))

/**
 * View-level convenience: viewParsedColorStateList("#ABCDEF")
 *
 * Example:
 * val csl = myView.viewParsedColorStateList("#ABCDEF")
 */
fun View.viewParsedColorStateList(colorStr: String): ColorStateList =
    ColorStateList.valueOf(context.parseColor(colorStr))

/**
 * Fragment-level convenience: fragmentColorStateList(id)
 *
 * Example:
 * val csl = fragment.fragmentColorStateList(R.color.accent)
 */
fun Fragment.fragmentColorStateList(@ColorRes id: Int): ColorStateList =
    ColorStateList.valueOf(requireContext().resolveColor(id))

/**
 * Fragment-level convenience: fragmentParsedColorStateList("#FFFFFF")
 *
 * Example:
 * val csl = fragment.fragmentParsedColorStateList("#FFFFFF")
 */
fun Fragment.fragmentParsedColorStateList(colorStr: String): ColorStateList =
    ColorStateList.valueOf(requireContext().parseColor(colorStr))

/**
 * Create a ColorStateList from a raw color Int.
 *
 * Example:
 * val csl = colorStateListOfInt(0xFF112233.toInt())
 */
fun colorStateListOfInt(color: Int): ColorStateList = ColorStateList.valueOf(color)
