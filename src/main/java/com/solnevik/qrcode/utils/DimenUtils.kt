package com.solnevik.qrcode.utils

import android.content.Context
import android.util.TypedValue

object DimenUtils {
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
