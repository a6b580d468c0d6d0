/*
 * Draws a badge bitmap over visible rows whose FriendListVAdapter item has isExpFriend set, near
 * each row's top-left corner. It runs in onDrawOver, so the badge is painted after the rows
 * themselves and stays on top of them. The pass walks the adapter's whole item list and looks up
 * the view holder for each flagged index.
 */
package com.solnevik.watcher.view.decoration

import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.spToPx
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.FriendListVAdapter

class FriendListVDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        parent.context?.also { context ->
            (parent.adapter as? FriendListVAdapter)?.also { adapter ->
                if (adapter.itemCount < 1) {
                    return
                }
                adapter.items.forEachIndexed { index, info ->
                    if (info.isExpFriend) {
                        // 找出体验好友位置
                        parent.findViewHolderForAdapterPosition(index)?.let {
                            it.itemView?.let { view ->
                                val top = view.top
                                val left = view.left
                                // 画区域
                                val bitmap = BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.ic_friend_list_experience
                                )
                                // 左边的展示位置图层
                                c.drawBitmap(
                                    bitmap,
                                    left + spToPx(34f),
                                    top - spToPx(11f),
                                    null
                                )
                            } ?: return
                        } ?: return
                    }
                }
            }
        }
    }
}
