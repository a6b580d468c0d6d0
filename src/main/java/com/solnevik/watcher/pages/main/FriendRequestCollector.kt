/*
 * Reacts to each Long from a flow by fetching friend requests through the main activity's message
 * view model and queuing a dialog for the first request with status 0. The emitted value itself is
 * never read, so every emission simply triggers a new fetch.
 */
package com.solnevik.watcher.pages.main

import android.app.Activity
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.pages.friend.dialog.FriendRequestDialog
import app.queue.AppTaskQueue
import app.queue.enqueueActivityDialog

/**
 * 收集好友邀请事件并弹出邀请对话框
 */
internal class FriendRequestCollector(
    private val activity: MainActivity
) : kotlinx.coroutines.flow.FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        val listener = activity.msgViewModel.fetchFriendRequests()

        // A null result or list, or no entry with status 0, queues nothing.
        listener?.list?.orEmpty()?.firstOrNull { it.status == 0 }?.let { request ->
            AppTaskQueue.instance.enqueueActivityDialog(
                dialogFactory = { activity ->
                    createFriendRequestDialog(request, activity)
                },
                priority = 100
            )
        }
    }

    companion object {
        /**
         * 创建好友邀请对话框
         */
        private fun FriendRequestCollector.createFriendRequestDialog(
            request: FriendRequest, dialogActivity: Activity
        ): BaseFrameDialog<*, *> = FriendRequestDialog(dialogActivity, request, activity.friendRequestViewModel)
    }
}
