package com.solnevik.watcher.bean.im

import e9.c

/**
 * The list itself may be null, so callers handle null and empty.
 */
data class ChatBackgroundList(
    @c("background_list") val backgrounds: List<ChatBackground>? = null
)
