package com.solnevik.watcher.bean.im

import e9.c

/**
 * Every field has a default, so this builds with no arguments; imageUrl may be null.
 */
data class ChatBackground(
    val id: Long = 0,
    @c("image_url") val imageUrl: String? = null,
    val sort: Int = 0,
    @c("update_at") val updateAt: Long = 0
)
