package com.solnevik.qrcode.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws [mask] everywhere except the window [left], [top], [right], [bottom], which stays clear.
 */
class MaskDrawable(
    private val mask: Drawable,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) : Drawable() {

    private val window = Rect(left, top, right, bottom)

    override fun draw(canvas: Canvas) {
        mask.bounds = bounds
        canvas.save()
        canvas.clipOutRect(window)
        mask.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        mask.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mask.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
