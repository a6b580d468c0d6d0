package com.solnevik.watcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A friend-change command sent to friends through the chat channel (type 100 added, 101 deleted,
 * 3 profile updated, ...), naming the user it is about.
 */
@Parcelize
data class CmdFriendBean(
    val type: Int = 0,
    val userid: Long = 0L,
    val nickName: String? = null,
    val gender: Int = 0,
    val avatar: String? = null,
    val relation: Int = 0,
    var extra: @RawValue Any? = null,
) : Parcelable {
    constructor(user: User, type: Int) : this(type, user.userId, user.nickname, user.sex, user.avatar)

    constructor(type: Int, friend: FriendList.Info) : this(type, friend.userId, friend.nickname, friend.sex, friend.avatar, friend.relation)
}
