package com.solnevik.watcher.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 圆点指示器：选中页为长条，其余为圆点，跟随 ViewPager2 切换
 */
class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val selectedWidth = 16 * density
    private val spacing = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var count = 0
    private var selected = 0

    /**
     * 绑定 ViewPager2，count 为真实页数（轮播 Banner 的页数多于真实页数时按真实页数取余）
     */
    fun setupWithViewPager(viewPager: ViewPager2, count: Int = viewPager.adapter?.itemCount ?: 0) {
        this.count = count
        selected = toRealPosition(viewPager, viewPager.currentItem)
        requestLayout()
        invalidate()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selected = toRealPosition(viewPager, position)
                invalidate()
            }
        })
    }

    private fun toRealPosition(viewPager: ViewPager2, position: Int): Int {
        if (count <= 0) return 0
        val total = viewPager.adapter?.itemCount ?: count
        // 循环轮播时首尾各多一页，真实位置要减去前面那一页
        return if (total > count) (position - 1 + count) % count else position % count
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count > 0) selectedWidth + (count - 1) * (dotSize + spacing) else 0f
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        val contentWidth = selectedWidth + (count - 1) * (dotSize + spacing)
        var left = (width - contentWidth) / 2f
        val top = (height - dotSize) / 2f
        for (i in 0 until count) {
            val w = if (i == selected) selectedWidth else dotSize
            paint.color = if (i == selected) Color.parseColor("#FF333333") else Color.parseColor("#33000000")
            rect.set(left, top, left + w, top + dotSize)
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint)
            left += w + spacing
        }
    }
}
