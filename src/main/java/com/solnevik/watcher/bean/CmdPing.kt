package com.solnevik.watcher.bean

/** The answer to a ping command: [success] when the friend's phone can still be locked. */
data class CmdPing(
    val time: Long = 0L,
    val timestamp: Long = 0L,
    val success: Boolean = false,
)
