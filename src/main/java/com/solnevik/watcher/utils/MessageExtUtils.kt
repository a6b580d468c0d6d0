package com.solnevik.watcher.utils

import com.hyphenate.chat.EMMessage

/**
 * Attributes every outgoing chat message carries: who sent it (id, nickname, avatar), so the
 * friend's notification and chat header can show the sender without a lookup, and the sender's
 * app version, which the friend's app uses for features that need a newer version.
 */
object MessageExtUtils {

    @JvmStatic
    fun beforeSend(message: EMMessage) {
        val user = CacheUtils.user2
        message.setAttribute("userId", user.userId.toString())
        message.setAttribute("nickname", user.nickname)
        message.setAttribute("avatar", user.avatar)
        message.setAttribute("av", CacheUtils.getVersionCode().toString())
    }
}
