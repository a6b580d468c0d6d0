/*
 * Pairs a friend limit with a mutable, nullable friend user ID defaulting to 0.
 */
package com.solnevik.watcher.bean.friend

data class ConfirmAdd(
    val friendLimit: Int,
    var friendUserId: Long? = 0L
)
