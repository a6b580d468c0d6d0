package com.solnevik.watcher.bean.im

import com.hyphenate.chat.EMConversation

//新的朋友或单条聊天
data class MsgInfo(
    val userid: Long,
    val avatar: String,
    val name: String,
    val relation: Int,
    val deleteAt: Long,
    val unregisterTime: Long,
    val emConversation: EMConversation? = null,
    val unreadRequestCount: Int? = null,
    val requestMsg: String? = null
)
