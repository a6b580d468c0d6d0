/*
 * Calls the activity's getData when scrolling of the request list stops with the last fully
 * visible row among the final three items, so each such stop triggers another call.
 */
package com.solnevik.watcher.pages.friend

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 请求列表滚动监听
 */
class FriendRequestScrollListener(
    private val listView: RecyclerView,
    private val activity: FriendRequestListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutMgr = listView.layoutManager as LinearLayoutManager
            if (layoutMgr.childCount > 0) {
                val visibleItem = layoutMgr.findLastCompletelyVisibleItemPosition()
                val totalItem = layoutMgr.itemCount
                // With 20 items, position 17 or later passes; the position is -1 when no row fits
                // fully, which still passes for lists of two or fewer items.
                if (visibleItem >= totalItem - 3) {
                    activity.getData()
                }
            }
        }
    }
}
