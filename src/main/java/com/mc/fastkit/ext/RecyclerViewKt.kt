/*
 * Extension helpers for RecyclerView: typed access to the layout manager, offset scrolling that
 * dispatches on the manager type, switching item animations off, and finding the view holder that
 * contains a child view. Auto scrolling keeps at most one scroller per list, stored in the view
 * tag R.id.tag_recyclerview_auto_scroll. Both start functions clear that tag through
 * stopAutoScroll before they store and start a new scroller.
 */
package com.mc.fastkit.ext

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mc.fastkit.R

/**
 * The cast throws when itemAnimator is null or is not a SimpleItemAnimator.
 */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

fun RecyclerView.findGridLayoutManager(): GridLayoutManager? {
    // Returns null when no layout manager is set; otherwise the result comes from cast.
    return layoutManager?.let { cast(it) }
}

fun RecyclerView.findLinearLayoutManager(): LinearLayoutManager? {
    return layoutManager?.let { cast(it) }
}

fun RecyclerView.findStaggeredGridLayoutManager(): StaggeredGridLayoutManager? {
    return layoutManager?.let { cast(it) }
}

/**
 * 上下左右布局都可以使用
 *
 * @param position 滚动到的item位置
 * @param offset 是当前的item距离顶部或者左部的偏移量
 */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int = 0) {
    // GridLayoutManager extends LinearLayoutManager, so it matches first; any other manager type
    // leaves the list unscrolled.
    when (layoutManager) {
        is GridLayoutManager -> {
            (layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, offset)
        }
        is LinearLayoutManager -> {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
        }
        is StaggeredGridLayoutManager -> {
            (layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                position,
                offset
            )
        }
    }
}

/**
 * 开始自动循环滚动，会先停止已有的自动滚动
 */
fun RecyclerView.startAutoScroll(speedPerSecond: Long = 2000, smoothScroll: Boolean = true) {
    // Stopping first keeps an earlier scroller from running alongside the new one.
    stopAutoScroll()
    val autoScroller = AutoLoopHelper(this, speedPerSecond, smoothScroll)
    setTag(R.id.tag_recyclerview_auto_scroll, autoScroller)
    autoScroller.start()
}

/**
 * 列表滚动
 */
fun RecyclerView.startPageAutoScroll(scrollSpeed: Int = 1) {
    stopAutoScroll()
    val autoScroller = ContinuousAutoScroller(this, scrollSpeed)
    setTag(R.id.tag_recyclerview_auto_scroll, autoScroller)
    autoScroller.start()
}

fun RecyclerView.stopAutoScroll() {
    ((getTag(R.id.tag_recyclerview_auto_scroll) as? AutoScroller))?.stop()
    // Clearing the tag drops the reference, so a second call finds nothing to stop.
    setTag(R.id.tag_recyclerview_auto_scroll, null)
}

fun RecyclerView.findLayoutManager(): RecyclerView.LayoutManager? = layoutManager

fun RecyclerView.findLinearLayoutManagerEx(): LinearLayoutManager? = layoutManager as? LinearLayoutManager

fun RecyclerView.disableItemAnimator() {
    itemAnimator = null
}

/** The view holder of the list item that holds this view, if it is of type [T]. */
inline fun <reified T : RecyclerView.ViewHolder> View.findViewHolder(): T? {
    var child: View = this
    var parent = child.parent
    // Climbs until the parent is the RecyclerView, which leaves child as the item's root view;
    // without a RecyclerView ancestor the loop stops at a non-View parent and the result is null.
    while (parent is View && parent !is RecyclerView) {
        child = parent
        parent = child.parent
    }
    return (parent as? RecyclerView)?.findContainingViewHolder(child) as? T
}
