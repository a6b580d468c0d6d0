package com.solnevik.watcher.widget.im

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.annotation.CustomType
import com.hyphenate.easeui.model.SpanBean
import com.solnevik.watcher.utils.CacheUtils

/**
 * Local-only chat entries the chat page writes into a conversation (tips such as "account
 * disabled", the anti-scam case card), and which chat page/conversation is open, so incoming
 * messages for it need no notification.
 */
class ImMessageHelper private constructor() {

    private val conversation = MutableLiveData<String?>()

    /** Name of the page showing now ("chat_page" while a chat is open, "" otherwise). */
    var currentPage: String = ""
        private set

    /** Id of the conversation on screen, null when no chat is open. */
    fun currentConversation(): MutableLiveData<String?> = conversation

    fun setCurrentPage(page: String) {
        currentPage = page
    }

    /** The chat page closed: nothing is on screen, and the unread count is brought up to date. */
    fun onChatClosed() {
        currentPage = ""
        HxImHelper.instance.syncUnreadCount()
    }

    /**
     * Stores a centred tip in conversationId on this device; parts of the text listed in spans
     * are coloured (and clickable when they have a target).
     */
    fun insertTipMessage(text: String, conversationId: String, spans: List<SpanBean> = emptyList()) {
        save(local(CustomType.SYSTEM_MESSAGE, conversationId).apply {
            setAttribute("title", text)
            if (spans.isNotEmpty()) setAttribute("spanList", Gson().toJson(spans))
        })
    }

    /** Stores the anti-scam case card (title, content, optional link) in conversationId. */
    fun insertScamCaseMessage(conversationId: String, title: String, content: String, url: String) {
        save(local(CustomType.WEB_CARD, conversationId).apply {
            setAttribute("title", title)
            setAttribute("content", content)
            if (url.isNotEmpty()) setAttribute("url", url)
        })
    }

    private fun local(event: String, conversationId: String): EMMessage =
        EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM).apply {
            body = EMCustomMessageBody(event)
            from = conversationId
            to = EMClient.getInstance().currentUser ?: CacheUtils.imUserId
            msgTime = System.currentTimeMillis()
            setUnread(false)
        }

    private fun save(message: EMMessage) {
        if (!EMClient.getInstance().isSdkInited) return
        EMClient.getInstance().chatManager().saveMessage(message)
        HxImHelper.instance.syncUnreadCount()
    }

    companion object {
        @get:JvmName("instance")
        val instance: ImMessageHelper by lazy { ImMessageHelper() }

        @JvmStatic
        fun getInstance(): ImMessageHelper = instance
    }
}
