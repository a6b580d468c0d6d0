package com.solnevik.watcher.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * 把未挂到窗口上的 View（地图标点等）测量、布局后画成 Bitmap
 */
object ViewBitmapUtils {
    fun measureAndDrawToBitmap(view: View): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
