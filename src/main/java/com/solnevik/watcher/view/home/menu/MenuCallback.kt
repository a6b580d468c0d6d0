/*
 * Listener whose three methods default to doing nothing, so implementers override only the events
 * they need.
 */
package com.solnevik.watcher.view.home.menu

import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.HomeData

interface MenuCallback {

    fun onHomeData(data: HomeData) {

    }

    fun onOnlyFriendsVisible(onlyFriendsVisible: Boolean) {

    }

    fun onFriends(list: List<FriendList.Info>) {

    }
}
