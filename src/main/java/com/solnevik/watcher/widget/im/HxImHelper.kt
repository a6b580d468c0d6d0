package com.solnevik.watcher.widget.im

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.annotation.CustomType
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * The app's side of the chat SDK: signs the current user's chat account in and out, keeps the
 * unread count and conversation changes observable, and writes the app's own message kinds
 * (system notes, permission requests, low-version notices, auto reports).
 */
class HxImHelper private constructor() {

    companion object {
        @get:JvmName("instance")
        val instance: HxImHelper by lazy { HxImHelper() }

        fun getInstance(): HxImHelper = instance

        /** The chat page, started by name so that this helper does not depend on the page. */
        private const val CHAT_PAGE = "com.solnevik.watcher.pages.im.ChatActivity"
    }

    private val session = ImLoginSession()

    /** True while the chat account is signed in. */
    val loginState = MutableLiveData(false)

    /** Bumped whenever messages or conversations change. */
    val messageChanged = MutableLiveData(0)

    private val listener = object : EMMessageListener {
        override fun onMessageReceived(messages: List<EMMessage>) = onMessagesChanged()

        override fun onCmdMessageReceived(messages: List<EMMessage>) {
            CmdMsgManager.instance.onCmdMessagesReceived(messages)
        }

        override fun onMessageRecalled(messages: List<EMMessage>) = onMessagesChanged()
    }

    @Synchronized
    fun init(context: Context) {
        val client = EMClient.getInstance()
        if (client.isSdkInited) return
        client.init(context, EMOptions())
        client.chatManager().addMessageListener(listener)
    }

    private fun onMessagesChanged() {
        CacheUtils.unReadCount = getUnreadMsgCount().toLong()
        messageChanged.postValue((messageChanged.value ?: 0) + 1)
    }

    fun isLoggedIn(): Boolean = EMClient.getInstance().isLoggedIn

    /**
     * Signs chat account userId in with the password the server gave the user, fetching it first
     * when missing. A repeated call for the same user joins the attempt already running.
     */
    fun login(userId: String, callback: EMCallBack) {
        init(app)
        val id = userId.toLongOrNull() ?: return callback.onError(1, "invalid user $userId")
        session.switchUser(id, { CacheUtils.userId }) {}
        val result = object : EMCallBack {
            override fun onSuccess() {
                loginState.postValue(true)
                onMessagesChanged()
                callback.onSuccess()
            }

            override fun onError(code: Int, error: String?) {
                LogUtils.d("[IM]:登录失败 code=$code,$error")
                loginState.postValue(false)
                callback.onError(code, error)
            }
        }
        session.login(id, login = { cb ->
            val password = CacheUtils.user2.imPassword.ifBlank { CacheUtils.user2.token }
            EMClient.getInstance().login(userId, password, cb)
        }, onResult = result)
    }

    /**
     * Signs the current user in again if the app has a user and the chat account is signed out.
     */
    fun resumeLogin(reason: String) {
        val userId = CacheUtils.userId
        if (userId <= 0 || isLoggedIn() || session.hasPendingLogin()) return
        LogUtils.d("[IM]:恢复登录 $reason")
        login(userId.toString(), object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) {}
        })
    }

    fun startImLogin(reason: String) = resumeLogin(reason)

    /**
     * Suspends until the current user's chat account is signed in (or the attempt fails).
     */
    suspend fun ensureLoggedIn(): Boolean {
        val userId = CacheUtils.userId
        if (isLoggedIn()) return true
        if (userId <= 0) return false
        return suspendCancellableCoroutine { cont ->
            login(userId.toString(), object : EMCallBack {
                override fun onSuccess() {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onError(code: Int, error: String?) {
                    if (cont.isActive) cont.resume(false)
                }
            })
        }
    }

    fun hyphenateUserLogout() {
        session.logout { EMClient.getInstance().logout(true) }
        loginState.postValue(false)
        onMessagesChanged()
    }

    /** The signed-in account, for work that must only apply while that account stays current. */
    internal fun getAccount(): ImLoginSession.Account? =
        if (isLoggedIn()) session.createAccount { CacheUtils.userId } else null

    /** Runs block only while account is still the current one; false when it is not. */
    internal fun runWithAccount(account: ImLoginSession.Account, block: () -> Unit): Boolean =
        session.runIfCurrent(account, { CacheUtils.userId }, block)

    fun addMessageListener2(listener: EMMessageListener) =
        EMClient.getInstance().chatManager().addMessageListener(listener)

    fun removeMessageListener(listener: EMMessageListener) =
        EMClient.getInstance().chatManager().removeMessageListener(listener)

    fun getUnreadMsgCount(): Int =
        if (EMClient.getInstance().isSdkInited) EMClient.getInstance().chatManager().unreadMessageCount else 0

    fun syncUnreadCount() = onMessagesChanged()

    fun refreshConversations() {
        if (!EMClient.getInstance().isSdkInited) return
        EMClient.getInstance().chatManager().loadAllConversations()
        onMessagesChanged()
    }

    fun openConversation(conversationId: String) {
        val context = ActivityStack.instance.getTopActivity() ?: return
        context.startActivity(Intent().setClassName(context, CHAT_PAGE).putExtra("conversationId", conversationId))
    }

    /** True while the chat with friendId is the page on top. */
    fun isCurrentChat(friendId: String): Boolean {
        val top = ActivityStack.instance.getTopActivity()?.takeIf { it.javaClass.name == CHAT_PAGE } ?: return false
        return top.intent?.getStringExtra("conversationId") == friendId
    }

    fun clearConversation(conversationId: String) {
        if (!EMClient.getInstance().isSdkInited) return
        EMClient.getInstance().chatManager().deleteConversation(conversationId, true)
        onMessagesChanged()
    }

    /** Sends a system note into the chat with conversationId; false when signed out. */
    fun sendSystemMessage(text: String, conversationId: String): Boolean =
        send(custom(CustomType.SYSTEM_MESSAGE, conversationId).apply { setAttribute("title", text) })

    /** Asks conversationId for the realtime-voice permission. */
    fun sendSystemMessage(conversationId: String): Boolean {
        val userId = conversationId.toLongOrNull() ?: return false
        return sendChatAuth(userId, 17, false)
    }

    /** Stores a system note (dated time) in the chat with conversationId on this device only. */
    fun saveSystemMessage(text: String, conversationId: String, time: Long = System.currentTimeMillis()) {
        if (!EMClient.getInstance().isSdkInited) return
        val message = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM).apply {
            body = EMCustomMessageBody(CustomType.SYSTEM_MESSAGE)
            from = conversationId
            to = EMClient.getInstance().currentUser ?: CacheUtils.imUserId
            msgTime = time
            setAttribute("title", text)
        }
        EMClient.getInstance().chatManager().saveMessage(message)
        onMessagesChanged()
    }

    /** Tells userId that their app is too old for a feature. */
    fun sendLowVersionNotice(userId: String, notify: Boolean = false): Boolean =
        send(custom(CustomType.LOW_VERSION, userId).apply {
            if (notify) setAttribute("em_force_notification", true)
        })

    /** Asks the watched friend (main user) for permission type; false when there is none. */
    fun canSendChatAuth(type: Int): Boolean {
        val mainUser = CacheUtils.mainUser
        if (mainUser <= 0) return false
        return sendChatAuth(mainUser, type, false)
    }

    fun sendMessageAuth(type: Int): Boolean = canSendChatAuth(type)

    /**
     * Sends userId a request for permission type (1 location … 17 realtime voice); notify forces a
     * notification on their side.
     */
    fun sendChatAuth(userId: Long, type: Int, notify: Boolean): Boolean =
        send(custom(CustomType.PERMISSION_ALARM, userId.toString()).apply {
            setAttribute("type", type)
            if (notify) setAttribute("em_force_notification", true)
        })

    /**
     * Stores an auto-report from friendId in its chat on this device; unread marks it new.
     */
    fun saveAutoReportMessage(friendId: String, bean: SensBean, unread: Boolean) {
        if (!EMClient.getInstance().isSdkInited) return
        val message = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM).apply {
            body = EMCustomMessageBody(CustomType.AUTO_REPORT)
            from = friendId
            to = EMClient.getInstance().currentUser ?: CacheUtils.imUserId
            msgTime = System.currentTimeMillis()
            setAttribute("extra", JSONObject(Gson().toJson(bean)))
            setAttribute("autoReportType", bean.type)
            setUnread(unread)
        }
        EMClient.getInstance().chatManager().saveMessage(message)
        onMessagesChanged()
    }

    /** Sends an auto-report to friendId's chat; false when signed out. */
    fun sendAutoReportMessage(friendId: String, bean: SensBean): Boolean =
        send(custom(CustomType.AUTO_REPORT, friendId).apply {
            setAttribute("extra", JSONObject(Gson().toJson(bean)))
            setAttribute("autoReportType", bean.type)
        })

    private fun custom(event: String, to: String): EMMessage =
        EMMessage.createSendMessage(EMMessage.Type.CUSTOM).apply {
            body = EMCustomMessageBody(event)
            this.to = to
        }

    private fun send(message: EMMessage): Boolean {
        if (!isLoggedIn() || message.to.isNullOrEmpty()) return false
        EMClient.getInstance().chatManager().sendMessage(message)
        onMessagesChanged()
        return true
    }
}
