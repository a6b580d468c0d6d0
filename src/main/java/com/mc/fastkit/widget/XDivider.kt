/*
 * Reserves spacing around RecyclerView items and paints a Drawable into that spacing, for
 * LinearLayoutManager and GridLayoutManager lists. Callers configure it through chained setters
 * and then attach it. RecyclerView then calls getItemOffsets for each child to reserve gaps and
 * onDraw to paint them. Both paths share the same edge helpers, so reserved gaps and drawn lines
 * line up. The orientation field picks the line direction independently of the layout manager:
 * HORIZONTAL gives horizontal lines with top/bottom gaps, VERTICAL gives vertical lines with
 * left/right gaps.
 */
package com.mc.fastkit.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.spToPxRound

/**
 * 万能分割线，可设置颜色、大小、偏移量
 */
open class XDivider : RecyclerView.ItemDecoration() {
    /**
     * Thickness in pixels, used both as the reserved gap and as the thickness of the drawn line.
     */
    private var dividerSize = 0
    /**
     * Compared against LinearLayoutManager constants; 0 equals LinearLayoutManager.HORIZONTAL, so
     * horizontal lines and top/bottom gaps apply until setOrientation is called.
     */
    private var orientation = 0 // 默认Vertical

    /**
     * When null, gaps are still reserved but onDraw paints nothing.
     */
    private var divider: Drawable? = null
    private var includeStart = false //包含起始分隔线
    private var includeEnd = false //包含结束分隔线
    /**
     * When set, onDraw measures lines from the child's own edges instead of its margin box.
     */
    private var ignoreMargins = false //忽略item的边距

    /**
     * Read only in onDraw for horizontal lines: widens each line by dividerSize on the right, and
     * start-edge lines also on the left, so lines reach across the crossing gaps.
     */
    private var hasStartSpacing = false //为分割线所在的那一级内容留出间隙
    /**
     * Vertical-line counterpart: lengthens lines downward by dividerSize, and end-edge lines also
     * upward.
     */
    private var hasEndSpacing = false //为分割线所在的那一级内容留出间隙

    /**
     * Read only in onDraw; each value pulls the line inward from that side without changing the
     * reserved gap.
     */
    private var offsetLeft = 0
    private var offsetTop = 0
    private var offsetRight = 0
    private var offsetBottom = 0

    fun attachTo(recyclerView: RecyclerView){
        recyclerView.addItemDecoration(this)
    }

    /**
     * GridLayoutManager must be tested first because it extends LinearLayoutManager; with any
     * other layout manager outRect is left untouched, so no gaps are reserved.
     */
    override fun getItemOffsets (outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            getGridItemOffsets(outRect, view, parent, state)
        } else if (layoutManager is LinearLayoutManager) {
            getLinearItemOffsets(outRect, view, parent, state)
        }
    }

    open fun getGridItemOffsets (outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null || parent.layoutManager == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        if ((parent.layoutManager as GridLayoutManager).orientation == GridLayoutManager.VERTICAL) {
            getGridVerticalOffsets(outRect, view, parent, state)
        } else {
            getGridHorizontalOffsets(outRect, view, parent, state)
        }
    }

    /**
     * 网格布局RecyclerView 水平滚动方向的偏移量
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate
     * @param parent RecyclerView this ItemDecoration is decorating
     * @param state The current state of RecyclerView.
     */
    open fun getGridHorizontalOffsets (outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var l = 0
        var t = 0
        var r = 0
        var b = 0
        val position = parent.getChildAdapterPosition(view) // item position
        val manager = parent.layoutManager as GridLayoutManager
        val spanCount = manager.spanCount // 列数
        // This orientation belongs to the divider, not the grid. Horizontal lines in a
        // horizontally scrolling grid run between spans, so that gap is split per span index;
        // vertical lines get a left gap only on the first column and a right gap after each column
        // but the last, unless includeEnd is set.
        if (orientation == LinearLayoutManager.HORIZONTAL) { //水平和垂直方向的间隙处理
            val spanIndex = manager.spanSizeLookup.getSpanIndex(position, spanCount) // 所在列索引
            // Each item gives up the same total, keeping spans equal, while neighbouring halves
            // add up to dividerSize. With dividerSize 30 and spanCount 3, spans get 30/10, 20/20
            // and 10/30, so the outer edges are 30 and each inner gap is 10+20 = 30.
            if (includeStart && includeEnd) { // 即存在两侧，那么中间分隔(平均分隔)
                val left = dividerSize - spanIndex * dividerSize / spanCount
                val right = (spanIndex + 1) * dividerSize / spanCount
                t = left
                b = right
            } else if (includeStart && !includeEnd) {
                t = dividerSize
            } else if (!includeStart && includeEnd) {
                b = dividerSize
            } else {
                // With no outer gaps and the same numbers, spans get 0/20, 10/10 and 20/0, so each
                // inner gap is 20+10 = 30 and every item still loses 20.
                t = spanIndex * dividerSize / spanCount
                b = dividerSize - (spanIndex + 1) * dividerSize / spanCount
            }
        } else {
            l = if (includeStart && isStartEdge(view, parent)) dividerSize else 0
            r = if (includeEnd || !isLastSpanEdge(view, parent)) dividerSize else 0
        }
        outRect.set(l, t, r, b)
    }

    /**
     * 网格布局RecyclerView 垂直滚动方向的偏移量。
     */
    open fun getGridVerticalOffsets (outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var l = 0
        var t = 0
        var r = 0
        var b = 0
        if (orientation == LinearLayoutManager.HORIZONTAL) { // 水平和垂直方向的间隙处理
            //水平方向
            t = if (includeStart && isEndEdge(view, parent)) dividerSize else 0
            b = if (includeEnd || !isLastItemEdge(view, parent)) dividerSize else 0
        } else {
            // Unlike the horizontal-scroll variant, the span index is read from the laid-out
            // child's LayoutParams, not from the SpanSizeLookup. The split below matches the
            // horizontal variant, applied to left/right.
            val params = view.layoutParams as GridLayoutManager.LayoutParams
            val position = params.spanIndex // 所在列索引
            val manager = parent.layoutManager as GridLayoutManager
            val spanCount = manager.spanCount // 列数

            if (includeStart && includeEnd) { // 即存在两侧，那么中间分隔(平均分隔)
                val left = dividerSize - position * dividerSize / spanCount
                val right = (position + 1) * dividerSize / spanCount
                l = left
                r = right
            } else if (includeStart && !includeEnd) {
                l = dividerSize
            } else if (!includeStart && includeEnd) {
                r = dividerSize
            } else {
                l = position * dividerSize / spanCount
                r = dividerSize - (position + 1) * dividerSize / spanCount
            }
        }
        outRect.set(l, t, r, b)
    }

    open fun getLinearItemOffsets (outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null || parent.layoutManager == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        var t = 0
        var b = 0
        var l = 0
        var r = 0
        if (orientation == LinearLayoutManager.VERTICAL) {
            // For a LinearLayoutManager, isStartEdge is true for every child of a vertical list
            // but only for position 0 of a horizontal one, and isLastSpanEdge is true for every
            // vertical child.
            l = if (includeStart && isStartEdge(view, parent)) dividerSize else 0
            r = if (includeEnd || !isLastSpanEdge(view, parent)) dividerSize else 0
        } else {
            //水平和垂直方向的间隙处理
            t = if (includeStart && isEndEdge(view, parent)) dividerSize else 0
            // isEndEdge is position 0 in a vertical list but every child in a horizontal one.
            // isLastItemEdge is the last position in a vertical list and every child in a
            // horizontal one, so there the bottom gap exists only with includeEnd.
            b = if (includeEnd || !isLastItemEdge(view, parent)) dividerSize else 0
        }
        outRect.set(l, t, r, b)
    }

    /**
     * 是否为首部第一级
     */
    open fun isStartEdge (child: View, parent: RecyclerView): Boolean {
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val position = parent.getChildAdapterPosition(child) //获取position
            val spanCount = manager.spanCount // 列数
            val orientation = manager.orientation
            return if (orientation == LinearLayoutManager.VERTICAL) { //垂直方向
                // The grid edge tests assume every item takes one span, so rows and columns come
                // from plain division; for example, with spanCount 3, position 6 begins a row in a
                // vertical grid.
                position % spanCount == 0 //item 是否占用当前行第一个（左侧第一个）
            } else {
                position < spanCount //item 是否占用第一个行列
            }
        } else if (manager is LinearLayoutManager) {
            val orientation = manager . orientation
            if (orientation == LinearLayoutManager.VERTICAL) return true else if (parent.getChildAdapterPosition(child) == 0) return true
        }
        return false
    }

    /**
     * 是否为顶部第一级
     */
    open fun isEndEdge (child: View, parent: RecyclerView): Boolean {
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val position = parent.getChildAdapterPosition(child) //获取position
            val spanCount = manager.spanCount // 列数
            val orientation = manager.orientation
            return if (orientation == LinearLayoutManager.VERTICAL) { //垂直方向
                position < spanCount //item 是否占用当前列第一个（顶部第一个）
            } else {
                position % spanCount == 0 //item 是否位于第一行
            }
        } else if (manager is LinearLayoutManager) {
            val orientation = manager.orientation
            if (orientation == LinearLayoutManager.VERTICAL) return parent.getChildAdapterPosition(child) == 0 else return true
        }
        return false
    }

    /**
     * Grid布局 & Linear布局 是否处于最后一行（item）
     * @param child 要装饰的视图。
     * @param parent the RecyclerView.
     */
    open fun isLastItemEdge (child: View, parent: RecyclerView): Boolean {
        val spanCount: Int
        val orientation: Int
        // Requires an attached adapter; the !! throws otherwise.
        val itemCount = parent.adapter!!.itemCount
        val position = parent.getChildAdapterPosition(child) //获取position
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            spanCount = manager.spanCount // 列数
            orientation = manager.orientation
            return if (orientation == LinearLayoutManager.VERTICAL) { //垂直方向
                // Finds where the last row starts. With itemCount 7 and spanCount 3, 7/3 = 2 gives
                // 2*3 = 6, so positions 6 and up are last. With itemCount 6, which divides evenly,
                // (2-1)*3 = 3, so positions 3 to 5 are last.
                position >= (if(itemCount % spanCount == 0) (itemCount/spanCount-1) else itemCount/spanCount) * spanCount
            } else {
                (position + 1) % spanCount == 0
            }
        } else if (manager is LinearLayoutManager) {
            orientation = manager.orientation
            return if (orientation == LinearLayoutManager.VERTICAL) position == itemCount - 1 else true
        }
        return false
    }

    /**
     * RecyclerView是否处于最后一列（适用于Grid布局）
     * @param child 要装饰的视图。
     * @param parent the RecyclerView.
     * @return true is last
     */
    open fun isLastSpanEdge (child: View, parent: RecyclerView): Boolean {
        val spanCount: Int
        val orientation: Int
        val itemCount = parent.adapter!!.itemCount
        val position = parent.getChildAdapterPosition(child) //获取position
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            spanCount = manager.spanCount // 列数
            orientation = manager.orientation
            return if (orientation == LinearLayoutManager.VERTICAL) { //垂直方向
                (position + 1) % spanCount == 0 //item 是否位于最后一列
            } else {
                // Same last-row arithmetic as isLastItemEdge, here marking the last column of a
                // horizontal grid.
                position >= (if(itemCount % spanCount == 0) (itemCount/spanCount-1) else itemCount/spanCount) * spanCount
            }
        } else if (manager is LinearLayoutManager) {
            orientation = manager.orientation
            return if (orientation == LinearLayoutManager.VERTICAL) true else position == itemCount - 1
        }
        return false
    }

    fun setColor(@ColorInt color:Int) : XDivider {
        this.divider = ColorDrawable(color)
        return this
    }
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setColor(color:String) : XDivider {
        this.divider = ColorDrawable(Color.parseColor(color))
        return this
    }
    fun setDivider(divider: Drawable) : XDivider{
        this.divider = divider
        return this
    }
    /**
     * Sets both flags together, which selects one of the four split cases in the grid offset
     * methods.
     */
    fun setIncludeAll(isInclude : Boolean): XDivider {
        this.includeStart = isInclude
        this.includeEnd = isInclude
        return this
    }

    fun setIncludeStart(includeStart: Boolean): XDivider {
        this.includeStart = includeStart
        return this
    }
    fun setIncludeEnd (includeEnd: Boolean): XDivider {
        this.includeEnd = includeEnd
        return this
    }
    fun setIgnoreMargins (ignoreMargins: Boolean): XDivider {
        this.ignoreMargins = ignoreMargins
        return this
    }
    fun setStartSpacing (hasStartSpacing:Boolean) : XDivider{
        this.hasStartSpacing = hasStartSpacing
        return this
    }
    fun setEndSpacing (hasEndSpacing:Boolean) : XDivider{
        this.hasEndSpacing = hasEndSpacing
        return this
    }

    /**
     * Stores the value as pixels with no conversion.
     */
    fun setSizeRes(px:Int) : XDivider{
        this.dividerSize = px
        return this
    }
    fun setSizeDp (dp:Float) : XDivider{
        // Rounds to the nearest pixel using the system density, e.g. 1.5 dp at density 3 gives 4.5
        // + 0.5 = 5 px.
        this.dividerSize = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        return this
    }
    fun setOffsetLeft (offsetLeft:Int) : XDivider{
        this.offsetLeft = offsetLeft
        return this
    }
    fun setOffsetTop (offsetTop:Int) : XDivider{
        this.offsetTop = offsetTop
        return this
    }
    fun setOffsetRight (offsetRight:Int) : XDivider{
        this.offsetRight = offsetRight
        return this
    }
    fun setOffsetBottom (offsetBottom:Int) : XDivider{
        this.offsetBottom = offsetBottom
        return this
    }

    //配置方向
    fun setOrientation (orientation: Int) : XDivider{
        // Expects LinearLayoutManager.HORIZONTAL or VERTICAL, since every branch compares directly
        // against those constants.
        this.orientation = orientation
        return this
    }

    /**
     * Walks only the currently attached children, painting one line on each child's trailing side
     * plus a leading line on edge children when includeStart is set. A line with zero thickness,
     * on the last row or column without includeEnd, gets empty bounds and shows nothing.
     */
    override fun onDraw (canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var left:Int
        var top:Int
        var right:Int
        var bottom:Int
        var extraStart:Int
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val leftMargin = if (ignoreMargins) 0 else params.marginStart
            val topMargin = if (ignoreMargins) 0 else params.topMargin
            val rightMargin = if (ignoreMargins) 0 else params.marginEnd
            val bottomMargin = if (ignoreMargins) 0 else params.bottomMargin
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                //留出分割线所在的那一列或者行的位置
                extraStart = if (hasStartSpacing) dividerSize else 0
                // Every line extends right by extraStart across the following gap; only start-edge
                // children also extend left, covering the leading gap without overlapping a
                // neighbour's line.
                val edgeSpacing = if(isStartEdge(child, parent)) extraStart else 0
                left = child.left - leftMargin + offsetLeft - edgeSpacing
                right = child.right + rightMargin - offsetRight + extraStart
                // The line starts right below the child's bottom margin, inside the bottom gap
                // reserved by getItemOffsets.
                top = child.bottom + bottomMargin
                bottom =
                    if (includeEnd || !isLastItemEdge(child, parent)) top + dividerSize else top
                // The leading line sits in the top gap that includeStart reserves for the first
                // row.
                if (includeStart && isEndEdge(child, parent)) { //头
                    val headerBottom = child.top - topMargin
                    val headerTop = headerBottom - dividerSize
                    divider?.setBounds(left, headerTop, right, headerBottom)
                    divider?.draw(canvas)
                }
            } else {
                // Mirror of the horizontal branch: the line sits in the right gap, extends down by
                // the gap, and extends up only on end-edge children.
                extraStart = if (hasEndSpacing) dividerSize else 0
                val edgeSpacing = if(isEndEdge(child, parent)) extraStart else 0
                top = child.top - topMargin + offsetTop - edgeSpacing
                bottom = child.bottom + bottomMargin - offsetBottom + extraStart
                left = child.right + rightMargin
                right = if (includeEnd || !isLastSpanEdge(child, parent)) left + dividerSize else left
                if (isStartEdge(child, parent) && includeStart) { //头
                    val headerRight = child.left - leftMargin
                    val headerLeft = headerRight - dividerSize
                    divider?.setBounds(headerLeft, top, headerRight, bottom)
                    divider?.draw(canvas)
                }
            }
            // The trailing line is drawn after any leading line; when divider is null, neither is
            // drawn.
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
    }

}
