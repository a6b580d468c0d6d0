/*
 * Sets vertical spacing for PermissionGroupListAdapter rows: title rows get a larger top gap,
 * other rows a bottom gap, and the last row a large bottom gap.
 */
package com.solnevik.watcher.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.adapter.PermissionGroupListAdapter

class PermissionsDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val count = adapter?.itemCount ?: 0
        // With one item or fewer, another adapter, or a view with no adapter position, no offset
        // is set.
        if (adapter is PermissionGroupListAdapter && count > 1 && position != RecyclerView.NO_POSITION) {
            // 如果是标题则多一些距离
            if (adapter.items[position].isTitle){
                outRect.top = spToPxRound(24)
                outRect.bottom = spToPxRound(8)
            }else{
                // 条目与条目之间都有 8 的间距
                outRect.bottom = spToPxRound(8)
            }
            // 最后一项的距离会比较大
            if (position == count - 1) {
                outRect.bottom = spToPxRound(64)
            }
        }
    }
}
