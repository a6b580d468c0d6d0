/*
 * Groups a friend list, own and common voice lists, and a limit.
 */
package com.solnevik.watcher.bean

data class RealtimeVoiceListBean(
    val friendList: List<RealtimeVoiceFriendBean>,
    val myList: List<Voice>,
    val commonList: List<Voice>,
    val sendLimit: Int //发送语音条数限制
)
