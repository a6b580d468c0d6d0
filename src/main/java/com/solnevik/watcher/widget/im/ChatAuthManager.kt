package com.solnevik.watcher.widget.im

/**
 * Permission requests the home cards send to the watched friend (the main user) as a "chatAuth"
 * chat message: type is the permission (1 location, 2 track, 3 phone use, 4 sensitive apps,
 * 6 phone state, 7 system location, 9 app usage …). Every call returns true when the request went
 * out, false when there is no friend or the chat is signed out.
 *
 * The cards call it under several names (checkAuth, isAllowed, check, sendAuthRequest,
 * sendCommand) and as `ChatAuthManager.instance`, `instance()` and `getInstance()`: all the same.
 */
class ChatAuthManager private constructor() {

    operator fun invoke(): ChatAuthManager = this

    /** Sends the request; kind is the message kind ("chatAuth", the only one). */
    fun sendAuthRequest(kind: String, type: Int): Boolean {
        if (kind != KIND_CHAT_AUTH) return false
        return HxImHelper.instance.canSendChatAuth(type)
    }

    fun checkAuth(kind: String, type: Int): Boolean = sendAuthRequest(kind, type)

    fun isAllowed(kind: String, type: Int): Boolean = sendAuthRequest(kind, type)

    fun check(kind: String, type: Int): Boolean = sendAuthRequest(kind, type)

    fun sendCommand(kind: String, type: Int): Boolean = sendAuthRequest(kind, type)

    companion object {
        const val KIND_CHAT_AUTH = "chatAuth"

        @get:JvmName("instance")
        val instance: ChatAuthManager by lazy { ChatAuthManager() }

        @JvmStatic
        fun getInstance(): ChatAuthManager = instance
    }
}
