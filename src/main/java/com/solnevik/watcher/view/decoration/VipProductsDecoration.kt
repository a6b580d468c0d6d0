/*
 * Adds horizontal edge padding to a RecyclerView list with more than one item: the first item gets
 * 16dp left and 8dp right, and the last item gets 8dp left and 16dp right.
 */
package com.solnevik.watcher.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.dp

class VipProductsDecoration:RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        // A lone item, middle items and a child with no adapter position match neither branch and
        // keep the zero offsets from super.
        if(adapter.itemCount>1){
            if(position==0){
                outRect.left = 16.dp
                outRect.right = 8.dp
            }else if(position == adapter.itemCount - 1){
                outRect.left = 8.dp
                outRect.right = 16.dp
            }
        }
    }
}
