/*
 * Wraps a HorizontalScrollView as its first child and uses requestDisallowInterceptTouchEvent to
 * decide whether ancestors may take a horizontal drag. Touch down blocks ancestor interception.
 * Each move past the touch slop keeps blocking while the child can still scroll in the drag
 * direction and releases the block otherwise. With no child, or a child that cannot scroll either
 * way, events pass through unchanged, and every event is still dispatched normally.
 */
package com.mc.fastkit.view.host

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.mc.fastkit.ext.cast

/**
 * 用于解决HorizontalScrollView嵌套ViewPager2时左右按下和滚动事件冲突的问题
 */
class HorizontalScrollViewHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var downX = 0f
    private var touchSlop = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getChild(): HorizontalScrollView? {
        return if (childCount > 0) {
            getChildAt(0).cast<HorizontalScrollView>()
        } else null
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (this.getChild() == null) {
            return super.dispatchTouchEvent(event)
        }

        // 仅处理可以左右滚动的情况
        if (this.getChild()!!.canScrollHorizontally(1).not() && this.getChild()!!.canScrollHorizontally(-1).not()) {
            return super.dispatchTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下时的X坐标
                downX = event.x
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The delta is measured from the down point, not from the previous move. Example:
                // down at 100 and a move to 130 with a slop of 24 give 30; if the child can still
                // scroll left, the block stays, and at its left edge the ancestor may intercept.
                val deltaX = event.x - downX

                // 如果滑动的距离小于 touchSlop，则不处理
                if (Math.abs(deltaX) < touchSlop) {
                } else {
                    if (deltaX > 0 && this.getChild()!!.canScrollHorizontally(-1)) {
                        // 用户正在向右滚动，且 ScrollView 可以向左滚动
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (deltaX < 0 && this.getChild()!!.canScrollHorizontally(1)) {
                        // 用户正在向左滚动，且 ScrollView 可以向右滚动
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 在其余情况下允许父级拦截事件（通常是使用 ViewPager2 切换页面的时候）
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
