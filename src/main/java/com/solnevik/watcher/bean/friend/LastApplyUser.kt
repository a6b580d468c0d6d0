/*
 * Latest applicant's profile; unlike FriendApply, fields have no defaults and sex is an Int.
 */
package com.solnevik.watcher.bean.friend

data class LastApplyUser(
    val nickname: String,
    val userId: Long,
    val avatar: String,
    val sex: Int
)
