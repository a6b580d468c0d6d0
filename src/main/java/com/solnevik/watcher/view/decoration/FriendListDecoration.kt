/*
 * Gives FriendListHAdapter rows horizontal insets: 16dp on the left of the first item and 56dp on
 * the right of the last, except when exactly four items end in a FriendList.Info with id 0L.
 */
package com.solnevik.watcher.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.dp
import com.solnevik.watcher.adapter.FriendListHAdapter
import com.solnevik.watcher.bean.FriendList

class FriendListDecoration : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view with no adapter position yields -1, which matches neither the first nor the last
        // index, so it gets no inset.
        val position: Int = parent.getChildAdapterPosition(view)
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return
        if (adapter !is FriendListHAdapter) return
        //margin 左
        if (position == 0) {
            outRect.left = 16.dp
        }
        //margin 右
        if (adapter.itemCount == 4) {
            if (position == adapter.itemCount - 1) {
                val item = adapter.getItem(position)
                // For example, with four items whose last is an Info with id 0L, position 3 keeps
                // a right inset of 0, while any other fourth item gets 56dp.
                if (!(item is FriendList.Info && item.id == 0L)) {
                    outRect.right = 56.dp
                }
            }
        } else if (adapter.itemCount > 4) {
            if (position == adapter.itemCount - 1) {
                outRect.right = 56.dp
            }
        }

    }
}
