package com.solnevik.watcher.bean

/** A collected chat emoji (image); [res] marks a local tile such as the "add" button instead. */
data class ChatEmojiCollectBean(
    val res: Int = 0,
    val id: Long = 0L,
    val image: String? = null,
    val image_thumb: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var hasAlpha: Boolean = false,
    var selected: Boolean = false,
)
