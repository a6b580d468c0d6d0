/*
 * Tints the image while it is pressed. filterColor is read from the mc_filterColor attribute and
 * defaults to 0; it is applied as a color filter on press and cleared on release or cancel. A
 * value of 0 disables the tint, and every event still reaches the parent's onTouchEvent.
 */
package com.mc.fastkit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import com.mc.fastkit.R
import com.mc.fastkit.view.shape.ShapedImageView

class FilterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapedImageView(context, attrs, defStyleAttr) {

    @ColorInt
    var filterColor: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterImageView, defStyleAttr, 0)
        filterColor = typedArray.getColor(R.styleable.FilterImageView_mc_filterColor, 0)
        typedArray.recycle()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 处理触摸事件以设置和重置颜色过滤器
        if (filterColor != 0) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // DST_OVER keeps the image on top and draws the color beneath it, so the color
                    // shows only through transparent or translucent pixels.
                    setColorFilter(filterColor, PorterDuff.Mode.DST_OVER)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    clearColorFilter()
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
