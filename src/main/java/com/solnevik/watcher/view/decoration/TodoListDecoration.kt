package com.solnevik.watcher.view.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.TodoListAdapter

class TodoListDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is TodoListAdapter) {
            if (itemPosition != adapter.itemCount - 1) {
                // This is integer division: if spToPxRound(1) is 3 the gap is 1, and if it is 1
                // the gap is 0, so there is no space and the drawn line is empty.
                outRect.bottom = spToPxRound(1) / 2
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // 绘制自定义内容
        parent.context?.also { context ->
            val height: Int = (spToPxRound(1) / 2)
            val paint = Paint()
            paint.color = context.getColor(R.color.colorDivider)
            // 颜色填充
            paint.style = Paint.Style.FILL
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                val adapterPosition = parent.getChildAdapterPosition(childAt)
                // 最后一个不绘制
                if (adapterPosition != (parent.adapter?.itemCount ?: 0) - 1) {
                    // The rectangle is inset by the parent's horizontal padding on top of the
                    // child's own bounds.
                    val left = childAt.left + parent.paddingLeft
                    val right = childAt.right - parent.paddingRight
                    val bottom = childAt.bottom.toFloat()
                    c.drawRect(
                        left.toFloat(),
                        bottom,
                        right.toFloat(),
                        bottom + height,
                        paint
                    )
                }
            }
        }
    }
}
