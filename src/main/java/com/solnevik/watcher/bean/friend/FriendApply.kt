/*
 * Applicant profile with defaults for every field; only friendId can change afterwards.
 */
package com.solnevik.watcher.bean.friend

data class FriendApply(
    val nickname: String = "",
    val sex: String = "0",
    val avatar: String = "",
    val userId: Long = 0L,
    val applyStatus: Int = 0,
    var friendId: Long = 0L
)
