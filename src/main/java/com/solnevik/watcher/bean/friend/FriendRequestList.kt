/*
 * Request-list payload whose fields are all nullable, defaulting to null, false or zero.
 */
package com.solnevik.watcher.bean.friend

data class FriendRequestList(
    val list: List<FriendRequest>? = null,
    val isFriendLimit: Boolean? = false,
    val unreadCount: Int? = 0,
    val lastApplyUser: LastApplyUser? = null,
)
