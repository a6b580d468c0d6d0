/*
 * Pairs a string key with an optional user list, where each user has an id, nickname, avatar and
 * sex.
 */
package com.solnevik.watcher.bean.privacy

data class PrivacySetting(
    val key: String = "",
    val userList: List<UserList>? = null,
) {
    data class UserList(
        var userId: Long = 0L, // 用户id
        val nickname: String = "", // 用户昵称
        val avatar: String = "", // 头像地址
        val sex: Int = 0 //  用户性别
    )
}
