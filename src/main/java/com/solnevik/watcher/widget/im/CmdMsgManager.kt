package com.solnevik.watcher.widget.im

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.watcher.annotation.CmdType
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.bean.CmdPing
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.TosUtils
import com.solnevik.watcher.utils.WindowHelper
import org.json.JSONObject

/**
 * Command messages between friends' apps over the chat channel: each carries an action and a JSON
 * payload in the "data" attribute. Outgoing ones are sent to one friend or to all friends;
 * incoming ones are applied here.
 */
class CmdMsgManager private constructor() {

    companion object {
        private const val KEY_DATA = "data"
        const val ACTION_PING = "ping"
        const val ACTION_PONG = "pong"
        const val ACTION_LOCATION = "location"
        const val ACTION_LOCK_SCREEN = "lockScreen"
        const val ACTION_LOCK_STATE = "lockState"
        const val ACTION_LOCK_INFO = "lockInfo"
        const val ACTION_AUTO_REPORT_SETTINGS = "autoReportSettings"
        const val ACTION_VIP_STATE = "vipStateChanged"
        const val ACTION_FRIEND_INFO = "friendInfoChanged"
        const val ACTION_SHARE_VIP = "shareVip"
        /** From the server, named as the events the screens wait for: a friend's phone event, a change in what he shares, new auto-reports. */
        const val ACTION_FRIEND_DEVICE_EVENT = "friend_device_event"
        const val ACTION_FRIEND_PERM_CHANGED = "friend_perm_changed"
        const val ACTION_FETCH_AUTO_REPORT = "fetch_auto_report_from_server"

        @get:JvmName("instance")
        val instance: CmdMsgManager by lazy { CmdMsgManager() }

        fun getInstance(): CmdMsgManager = instance

        fun get(): CmdMsgManager = instance
    }

    private val gson = Gson()

    /** Latest location a friend's app shared. */
    val locationLiveData = MutableLiveData<Location>()

    /** When the last shared location arrived (ms), 0 before any. */
    @Volatile
    var lastSampleTime = 0L

    // ---------------------------------------------------------------- sending

    fun sendCmdMessage(action: String, data: Any?) = sendToFriends(action, data)

    fun sendUpdateFriend(userId: Long, type: Int) = sendUpdateFriend(userId.toString(), type)

    /** Tells userId to refresh this user in their friend list (type: 1 added, 3 changed/removed). */
    fun sendUpdateFriend(userId: String, type: Int) =
        send(userId, CmdType.UpdateFriend, CmdFriendBean(type = type, userid = CacheUtils.userId,
            nickName = CacheUtils.user2.nickname, gender = CacheUtils.user2.sex, avatar = CacheUtils.user2.avatar))

    fun sendAutoReportSettings() = sendToFriends(ACTION_AUTO_REPORT_SETTINGS, CacheUtils.selfAutoReport)

    fun sendVipStateChanged() = sendToFriends(ACTION_VIP_STATE, mapOf("isVip" to CacheUtils.isVip2))

    fun sendFriendInfoChanged() = sendToFriends(ACTION_FRIEND_INFO, null)

    fun sendPing(userId: Long, time: Long) = send(userId.toString(), ACTION_PING, mapOf("time" to time, "timestamp" to time))

    fun sendLockInfo(info: LockInfo) = send(info.userId.toString(), ACTION_LOCK_INFO, info)

    /** Sends the lock state to userId, with a wrong answer or the number of answers given. */
    fun sendLockScreen(userId: Long, lock: LockScreen, errorAnswer: String, answerCount: Int?) =
        send(userId.toString(), ACTION_LOCK_SCREEN, mapOf("lock" to lock, "errorAnswer" to errorAnswer, "answerCount" to answerCount))

    fun reportLockState(userId: Long, screen: LockScreen) = send(userId.toString(), ACTION_LOCK_STATE, screen)

    fun sendShareVipInvite(userId: Long, vipSubType: Int) =
        send(userId.toString(), ACTION_SHARE_VIP, mapOf("state" to "invite", "vipSubType" to vipSubType))

    fun sendShareVipInviteOnline(userId: Long, vipSubType: Int) =
        send(userId.toString(), ACTION_SHARE_VIP, mapOf("state" to "inviteOnline", "vipSubType" to vipSubType))

    fun sendShareVipCanceled(userId: Long, vipSubType: Int) =
        send(userId.toString(), ACTION_SHARE_VIP, mapOf("state" to "canceled", "vipSubType" to vipSubType))

    /**
     * Zips the app's log files and uploads them; returns the upload URL, "" when there is nothing
     * to upload or the upload failed.
     */
    fun uploadLog(): String {
        val logs = java.io.File(com.mc.fastkit.ext.app.filesDir, "Log").listFiles()?.filter { it.isFile }.orEmpty()
        if (logs.isEmpty()) return ""
        val zipped = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(zipped).use { zip ->
            logs.forEach { file ->
                zip.putNextEntry(java.util.zip.ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return runCatching {
            TosUtils.uploadFile(zipped.toByteArray(), "log_${CacheUtils.userId}.zip", "${TosUtils.DEFAULT_FOLDER}/log")
        }.getOrDefault("")
    }

    /** Shares this device's location with the friends. */
    object UploadLogApiCall {
        fun getInstance(): UploadLogApiCall = this

        fun sendLocation(location: Location) = instance.sendToFriends(ACTION_LOCATION, location)
    }

    internal fun sendToFriends(action: String, data: Any?): Boolean {
        val friends = CacheUtils.friendList ?: return false
        var sent = false
        friends.filter { it.userId > 0 }.forEach { sent = send(it.userId.toString(), action, data) || sent }
        return sent
    }

    private fun send(to: String, action: String, data: Any?): Boolean {
        val client = EMClient.getInstance()
        if (!client.isLoggedIn || to.isEmpty() || to == client.currentUser) return false
        val message = EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
            body = EMCmdMessageBody(action)
            this.to = to
            if (data != null) setAttribute(KEY_DATA, gson.toJson(data))
        }
        client.chatManager().sendMessage(message)
        return true
    }

    // ---------------------------------------------------------------- receiving

    fun onCmdMessagesReceived(messages: List<EMMessage>) {
        messages.forEach { message ->
            val action = (message.body as? EMCmdMessageBody)?.action() ?: return@forEach
            val data = message.getStringAttribute(KEY_DATA, "")
            runCatching { handle(message.from, action, data) }.onFailure {
                LogUtils.d("[IM]:透传消息处理失败 $action ${it.javaClass.simpleName}")
            }
        }
    }

    private fun handle(from: String, action: String, data: String) {
        when (action) {
            ACTION_PING -> {
                // Answer with the same time; success = this device is not locked already.
                val reply = JSONObject(data).put("success", CacheUtils.getLockScreen() == null)
                send(from, ACTION_PONG, gson.fromJson(reply.toString(), Map::class.java))
            }
            ACTION_PONG -> FlowBus2.emit(gson.fromJson(data, CmdPing::class.java))
            ACTION_LOCATION -> {
                lastSampleTime = System.currentTimeMillis()
                locationLiveData.postValue(gson.fromJson(data, Location::class.java))
            }
            CmdType.UpdateFriend -> FriendManager.getInstance().dispatchFriendUpdate(gson.fromJson(data, CmdFriendBean::class.java))
            // A lock comes from the friend who set it (lock.userid); the locked phone answers in the same form.
            ACTION_LOCK_SCREEN -> JSONObject(data).optJSONObject("lock")?.toString()?.let { gson.fromJson(it, LockScreen::class.java) }
                ?.takeIf { it.userid.toString() == from }?.let { WindowHelper.instance.lockPhone(it) }
            // The friend who set this phone's lock lifted it ("unlock now").
            ACTION_LOCK_INFO -> CacheUtils.getLockScreen()?.takeIf { it.userid.toString() == from }?.let { WindowHelper.instance.lockPhoneScreen(it) }
            ACTION_VIP_STATE, ACTION_FRIEND_INFO, ACTION_SHARE_VIP -> UserDataManager.getInstance().update()
            ACTION_FRIEND_DEVICE_EVENT -> FlowBus2.getOrCreateFlow<SensBean>(action).tryEmit(gson.fromJson(data, SensBean::class.java))
            ACTION_FRIEND_PERM_CHANGED -> FlowBus2.getOrCreateFlow<Pair<String, PermissionUpdateBean>>(action).tryEmit(from to gson.fromJson(data, PermissionUpdateBean::class.java))
            ACTION_FETCH_AUTO_REPORT -> FlowBus2.getOrCreateFlow<Any>(action).tryEmit(from)
            else -> LogUtils.d("[IM]:透传消息 $action from $from")
        }
    }
}
