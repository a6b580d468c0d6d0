/*
 * Friend profile with relation, permission and timestamps; every constructor field has a default,
 * so it builds with no arguments. The derived name is recomputed on each read and takes no part in
 * equals, hashCode or copy.
 */
package com.solnevik.watcher.bean.friend

import com.mc.fastkit.ext.cast
import com.solnevik.watcher.bean.Birthday

data class FriendInfo(
    val userId: Long = 0L,
    val nickname: String = "",
    val avatar: String = "",
    val client: String = "",
    val birthday: Birthday? = null,
    val sex: String = "0",
    val relation: String = "",
    val permission: Permission? = null,
    val createAt: Long = 0L,
    val otherFriendLimit:Boolean = false,
    val remark: String = "",
    val deleteAt: Long = 0L
){
    // The remark wins over the nickname when one is set.
    val name:String
        get() = if (remark.isNotEmpty()) remark.cast() else nickname
}
