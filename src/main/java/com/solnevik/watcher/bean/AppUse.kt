package com.solnevik.watcher.bean

/** An app in a friend's usage card: its name, icon address and time used. */
data class AppUse(
    val appName: String = "",
    val icon: String = "",
    val duration: Long = 0L,
)
