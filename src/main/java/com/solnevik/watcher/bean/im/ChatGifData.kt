package com.solnevik.watcher.bean.im

/** One page of chat GIFs. */
data class ChatGifData(
    val gif_list: List<ChatGifBean>? = null,
)
