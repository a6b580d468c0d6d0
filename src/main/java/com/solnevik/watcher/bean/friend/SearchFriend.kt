package com.solnevik.watcher.bean.friend

/**
 * list defaults to null rather than empty, and both flags default to false.
 */
data class SearchFriend(
    var list: List<FriendInfo>? = null,
    var isFriendLimit: Boolean = false,
    val sslCertificateError: Boolean = false
)
