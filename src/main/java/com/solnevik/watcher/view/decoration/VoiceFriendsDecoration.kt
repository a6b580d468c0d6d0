/*
 * Sets horizontal item spacing from the adapter's item count, switching the RecyclerView's own
 * right padding between 0 and a fixed gap.
 */
package com.solnevik.watcher.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.setPaddingRight
import com.mc.fastkit.ext.spToPxRound

/**
 * <p>只有一个好友时添加左右间距；多个好友时给 RecyclerView 设置右侧 padding</p>
 */
class VoiceFriendsDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // This runs for each child on every layout pass, so the padding follows the current count;
        // without an adapter the offsets stay at zero.
        val it = parent.adapter ?: return
        if (it.itemCount == 1) {
            outRect.left = spToPxRound(16)
            outRect.right = spToPxRound(16)
            parent.setPaddingRight(0)
        } else {
            outRect.left = spToPxRound(16)
            // 右侧留白设置到 RecyclerView 的 padding 上
            parent.setPaddingRight(spToPxRound(55))
        }
    }
}
