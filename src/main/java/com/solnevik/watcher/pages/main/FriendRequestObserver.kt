/*
 * Feeds every Long posted to LiveDataBus under NEW_FRIEND_REQUEST into a collector tied to the
 * main activity.
 */
package com.solnevik.watcher.pages.main

import androidx.lifecycle.asFlow
import com.solnevik.watcher.widget.LiveDataBus

/**
 * 好友邀请事件协程协助类
 */
internal class FriendRequestObserver(
    private val activity: MainActivity
) {

    /**
     * 观察好友邀请事件
     */
    suspend fun observe() {
        // The LiveData flow never completes, so this ends only when the caller is cancelled.
        LiveDataBus.instance.getEvent<Long>("NEW_FRIEND_REQUEST")
            .asFlow()
            .collect(FriendRequestCollector(activity))
    }
}
