package com.solnevik.watcher.bean

/** The user's collected chat emojis. */
data class ChatCollectionData(
    val talk_enshrine_list: List<ChatEmojiCollectBean>? = null,
)
