/*
 * Reads styled attributes with fallbacks: a color with a parsed default, a string with a default,
 * and a Material CornerSize chosen by the stored value's type.
 */
package com.mc.fastkit.ext

import android.content.res.TypedArray
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.StyleableRes
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize

fun TypedArray.getColorOrParse(@StyleableRes index: Int, defValue: String): Int {
    // The default string is parsed even when the attribute is set, so an unparsable string throws
    // IllegalArgumentException every time.
    return getColor(index, Color.parseColor(defValue))
}


/**
 * 读取CornerSize：dimension类型返回AbsoluteCornerSize（像素值），fraction类型返回RelativeCornerSize，
 * 其余情况返回defaultValue。
 * @param index Int
 * @param defaultValue CornerSize
 * @return CornerSize
 */
fun TypedArray.getCornerSize(index: Int, defaultValue: CornerSize): CornerSize {
    val peekValue = peekValue(index)
    peekValue?.let {
        return when(it.type) {
            TypedValue.TYPE_DIMENSION -> {
                // A dimension becomes pixels through the display metrics, e.g. 4dp at density 2
                // gives 8.
                AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(it.data, resources.displayMetrics).toFloat())
            }
            TypedValue.TYPE_FRACTION -> {
                // With both bases at 1, the stored fraction comes back as is, e.g. 50% gives 0.5.
                RelativeCornerSize(it.getFraction(1f, 1f))
            }
            else -> {
                return defaultValue
            }
        }
    }
    // Reached when peekValue returns null because the attribute is absent.
    return defaultValue
}

fun TypedArray.getStringOrDefault(@StyleableRes index: Int, defValue: String): String {
    return getString(index) ?: defValue
}
