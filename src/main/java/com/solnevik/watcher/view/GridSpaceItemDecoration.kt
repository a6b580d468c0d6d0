/*
 * Computes item offsets for a grid RecyclerView. Each item's adapter position is shifted by
 * leadingItemCount to get a grid index. The row of that index decides top and bottom spacing:
 * every row but the first gets verticalSpacing on top, and the last row gets lastRowBottom. The
 * column decides how horizontalSpacing is split between left and right.
 */
package com.solnevik.watcher.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
    val spanCount: Int,
    val verticalSpacing: Int,
    val horizontalSpacing: Int,
    val firstRowTop: Int? = 0,
    val includeEdges: Boolean? = false,
    val leadingItemCount: Int = 0,
    val noEdgeForLastItem: Boolean? = false,
    val lastRowBottom: Int? = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val index = parent.getChildAdapterPosition(view) + leadingItemCount
        val column = index % spanCount
        if (index >= spanCount) {//第一行不需要上边间距
            outRect.top = verticalSpacing
        } else {
            outRect.top = firstRowTop ?: 0
        }
        parent.adapter?.let {
            // Start index of the last row, e.g. 7 items, no leading items, spanCount 3: (7 - 1) /
            // 3 * 3 = 6, so only index 6 is in the last row.
            val lastColStartIndex = (it.itemCount + leadingItemCount - 1) / spanCount * spanCount
            if (index >= lastColStartIndex) {//最后一行不需要下边间距
                outRect.bottom = lastRowBottom ?: 0
            } else {
                outRect.bottom = 0
            }
        }

        // The first real item after the leading slots keeps only its top and bottom offsets and
        // gets no horizontal ones.
        if (index == leadingItemCount && leadingItemCount != 0) {
            return
        }

        //左右间距
        if (includeEdges == true) {//包含边的间距
            // With edges, spacing 30 and 3 columns gives left/right of 30/10, 20/20 and 10/30, so
            // every gap, including the outer ones, comes to 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
        } else {
            parent.adapter?.let {
                if (index == it.itemCount + leadingItemCount - 1) {//最后一个
                    if (noEdgeForLastItem == true) {//不需要间距
                        outRect.left = 0
                        outRect.right = 0
                    } else {
                        outRect.left = column * horizontalSpacing / spanCount
                        outRect.right =
                            horizontalSpacing - (column + 1) * horizontalSpacing / spanCount//列右侧间距水平分布
                    }
                } else {
                    // Without edges, spacing 30 and 3 columns gives left/right of 0/20, 10/10 and
                    // 20/0, so inner gaps are 30 and the outer edges are 0.
                    outRect.left = column * horizontalSpacing / spanCount
                    outRect.right =
                        horizontalSpacing - (column + 1) * horizontalSpacing / spanCount//列右侧间距水平分布
                }
            }
        }
    }
}
