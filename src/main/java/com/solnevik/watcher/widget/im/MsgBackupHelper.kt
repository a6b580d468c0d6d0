package com.solnevik.watcher.widget.im

import com.google.gson.Gson
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMTextMessageBody
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.TosUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Backs up the signed-in user's chat history (text messages of every local conversation) as one
 * JSON file in the app's file storage, at most once a day.
 */
object MsgBackupHelper {

    private const val INTERVAL_MS = 24 * 60 * 60 * 1000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun backupIfNeeded() {
        if (System.currentTimeMillis() - CacheUtils.msgBackupMills < INTERVAL_MS) return
        startBackup()
    }

    fun startBackup() {
        val client = EMClient.getInstance()
        if (!client.isSdkInited || !client.isLoggedIn) return
        scope.launch {
            val conversations = client.chatManager().allConversations.values.map { conversation ->
                mapOf(
                    "conversationId" to conversation.conversationId(),
                    "messages" to conversation.allMessages.map { message ->
                        mapOf(
                            "from" to message.from,
                            "to" to message.to,
                            "time" to message.msgTime,
                            "text" to (message.body as? EMTextMessageBody)?.message,
                        )
                    },
                )
            }
            if (conversations.isEmpty()) return@launch
            val bytes = Gson().toJson(conversations).toByteArray()
            val url = runCatching {
                TosUtils.uploadFile(bytes, "im_backup.json", "${TosUtils.DEFAULT_FOLDER}/${CacheUtils.userId}/backup")
            }.getOrNull()
            if (url != null) CacheUtils.msgBackupMills = System.currentTimeMillis()
            LogUtils.d("[IM]:消息备份 ${if (url != null) "完成" else "失败"}")
        }
    }
}
