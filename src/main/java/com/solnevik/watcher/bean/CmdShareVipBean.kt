package com.solnevik.watcher.bean

/** A VIP share (or its cancellation) announced by a friend through the chat channel. */
data class CmdShareVipBean(
    val userid: Long = 0L,
    val nickName: String? = null,
    val vipType: Int = 0,
    val isUpgrade: Boolean = false,
)
