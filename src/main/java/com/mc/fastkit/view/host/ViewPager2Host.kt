/*
 * Wraps a scrollable first child nested inside a ViewPager2 and decides whether ancestors may
 * intercept a drag. On each intercept pass, updateParentIntercept finds the nearest ViewPager2
 * ancestor and uses its orientation. Touch down blocks ancestor interception and records the start
 * point in downX and downY. A move past the touch slop releases the block when the drag runs
 * across the pager's axis; a drag along that axis stays blocked only while the child can scroll in
 * the drag direction.
 */
package com.mc.fastkit.view.host

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Host @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var downX = 0f
    private var downY = 0f

    private var touchSlop = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getChild(): View? {
        return if (childCount > 0) {
            getChildAt(0)
        } else null
    }

    private fun getParentViewPager(): ViewPager2? {
        // Walks up while the parents are Views; reaching a non-View parent without finding a
        // ViewPager2 yields null.
        var parent = parent as? View
        while (parent != null && parent !is ViewPager2) {
            parent = parent.parent as? View
        }
        return parent as? ViewPager2
    }

    /**
     * 判断给定方向是否可以滚动
     */
    fun canScrollInDirection(orientation: Int, deltaX: Float): Boolean {
        // A positive delta, meaning the finger moves right or down, maps to -1, which asks whether
        // the child can scroll back.
        val canScrollForward = -Math.signum(deltaX).toInt()  // 判断是向前还是向后滚动

        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                getChild()?.canScrollHorizontally(canScrollForward) ?: false
            }

            ViewPager2.ORIENTATION_VERTICAL -> {
                getChild()?.canScrollVertically(canScrollForward) ?: false
            }

            else -> throw IllegalArgumentException()
        }
    }

    fun updateParentIntercept(event: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // 仅处理可以左右滚动的情况
        if (canScrollInDirection(orientation, -1f).not() && canScrollInDirection(orientation, 1f).not()) {
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下时的X坐标
                downX = event.x
                downY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY

                val viewPagerIsHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis is halved. Example for a horizontal pager with a
                // slop of 24: deltaX 40 and deltaY 30 give 20 and 30, so the drag counts as
                // vertical and ancestors may intercept.
                val mainAxisDeltaX = Math.abs(deltaX) * if (viewPagerIsHorizontal) 0.5f else 1f
                val mainAxisDeltaY = Math.abs(deltaY) * if (viewPagerIsHorizontal.not()) 0.5f else 1f

                // 判断滑动距离是否超过 touchSlop
                if (mainAxisDeltaX > touchSlop || mainAxisDeltaY > touchSlop) {
                    val touchSlopIsVertical = mainAxisDeltaY > mainAxisDeltaX
                    val isHandleOrientation = viewPagerIsHorizontal == touchSlopIsVertical

                    if (isHandleOrientation) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        val scrollStage = if (viewPagerIsHorizontal) deltaX else deltaY
                        if (canScrollInDirection(orientation, scrollStage)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 在其余情况下允许父级拦截事件（通常是使用 ViewPager 切换页面的时候）
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        updateParentIntercept(ev)
        // Only the ancestors' interception is adjusted; this view's own interception result stays
        // the default.
        return super.onInterceptTouchEvent(ev)
    }

}
