package com.solnevik.watcher.widget.im

import com.solnevik.watcher.bean.AppUsage
import com.solnevik.watcher.bean.AppUsageStatistics
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.utils.CacheUtils

/**
 * The reminders and notices pages send to a friend over IM, on top of [HxImHelper] (chat
 * messages) and [CmdMsgManager] (silent commands). Every send returns false when signed out.
 *
 * Callers reach it as `ImManager.instance`, `ImManager.instance()`, `ImManager.getInstance()`
 * and `ImManager.sender()`: all the same object.
 */
class ImManager private constructor() {

    /** `ImManager.instance()` reads the instance and calls it: the same object. */
    operator fun invoke(): ImManager = this

    /** Asks userId to update their app (the chat shows the low-version notice). */
    fun remindUpdate(userId: String): Boolean = HxImHelper.instance.sendLowVersionNotice(userId, notify = true)

    /** Asks userId to turn on the permission with code state; the notice is forced on their side. */
    fun remindPermission(userId: Long, state: Int): Boolean = HxImHelper.instance.sendChatAuth(userId, state, true)

    /**
     * The realtime-voice "remind to update" button: sends userId the low-version notice. True when
     * it went out (the name is the one the page calls).
     */
    fun isFriend(userId: String): Boolean = remindUpdate(userId)

    /** Same as [isFriend]: the low-version reminder, from the voice dialog's send button. */
    fun sendMessage(userId: String): Boolean = remindUpdate(userId)

    /** Asks userId for permission type (17 = realtime voice); notify forces a notification. */
    fun setRemind(userId: Long, type: Int, notify: Boolean): Boolean = HxImHelper.instance.sendChatAuth(userId, type, notify)

    fun setFlag(userId: Long, type: Int, notify: Boolean): Boolean = setRemind(userId, type, notify)

    /**
     * Tells userId's phone to lock: the page (pageTitle, background pageId, material sourceName),
     * the unlock question and the apps left usable. The lock itself was already accepted by the
     * server; this command makes the friend's app show it now.
     */
    fun sendLockMessage(
        userId: Long,
        lockType: Int,
        sourceName: String?,
        appUsageList: List<AppUsageStatistics>?,
        pageId: String?,
        question: QuestionBean?,
        pageTitle: String? = null,
        lockDuration: Long = 0L,
    ): Boolean {
        val me = CacheUtils.user2
        val lock = LockScreen(
            userid = CacheUtils.userId,
            nickName = me.nickname,
            avatar = me.avatar,
            lockType = lockType,
            lockTitle = pageTitle,
            lockBackPic = pageId,
            question = question,
            tinyimg = sourceName,
            appList = appUsageList?.map {
                AppUsage(
                    statisticsType = it.statisticsType, icon = it.icon, appName = it.appName,
                    duration = it.duration, count = it.count, lastUseTime = it.lastUseTime,
                )
            },
            lockDuration = lockDuration,
        )
        return CmdMsgManager.instance.sendLockScreen(userId, lock, "", null)
    }

    /** Shares a location point with the friends (the test page's replay). */
    fun sendLocation(location: Location): Boolean = CmdMsgManager.UploadLogApiCall.sendLocation(location)

    companion object {
        @get:JvmName("get")
        @JvmStatic
        val instance: ImManager = ImManager()

        @JvmStatic
        fun getInstance(): ImManager = instance

        @JvmStatic
        fun sender(): ImManager = instance
    }
}
