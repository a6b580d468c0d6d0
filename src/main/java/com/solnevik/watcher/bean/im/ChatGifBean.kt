package com.solnevik.watcher.bean.im

/** A chat GIF; its size and alpha are filled in once the image has loaded. */
data class ChatGifBean(
    val id: Long = 0L,
    val image_url: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var hasAlpha: Boolean = false,
)
