/*
 * Carries a voice response: a nullable friend list, two voice lists, remaining times and send
 * limit.
 */
package com.solnevik.watcher.bean

data class VoiceRsp(val friendList: List<RealtimeVoiceFriendBean>?,
                    val myList: List<Voice>,
                    val commonList: List<Voice>,
                    val remainTimes: Int,
                    val sendLimit: Int)
