/*
 * Turns push notification payloads into page navigation. handlePushIntent reads the Intent extras
 * from one of three channels: direct "e"/"f" keys, a MiPush message under "key_message", or a JSON
 * "extra" plus a "target" route. It then hands a type string and user id to navigateForPush.
 * navigateForPush treats "im", or any payload that does not parse into an ImPushBean with non-zero
 * msgType, as a chat, and otherwise picks a report page by autoReportType.
 */
package com.solnevik.watcher.manager

import app.change.EventReporter
import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.localDateFromMillis
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.log.LogUtils
import com.xiaomi.mipush.sdk.MiPushMessage
import com.solnevik.common.bean.ImPushBean
import com.solnevik.watcher.bean.ServicePushExtra
import com.solnevik.watcher.pages.im.ChatActivity
import com.solnevik.watcher.pages.track.TrackRecordActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.JsonUtils
import com.solnevik.watcher.web.CommonWebActivity
import router.SchemeRouter
import org.json.JSONObject

class PushManager private constructor() {

    companion object {
        /**
         * lazy defaults to synchronized initialization, so concurrent first access still creates a
         * single PushManager.
         */
        private val lazyInstance = lazy {
            PushManager()
        }

        val instance: PushManager by lazyInstance
    }

    /**
     * 根据推送 type 跳转到对应页面
     */
    fun navigateForPush(activity: Activity, type: String, userId: Long) {
        if (type == "im"/*消息*/) {
            ChatActivity.start(activity, userId.toString())
        } else {
            // First decodes type as a JSON string literal whose content is the ImPushBean JSON,
            // which is the double-encoded form handlePushIntent builds for sensitive info; if that
            // throws, type is parsed directly as an ImPushBean object, and a second failure yields
            // null.
            val data: ImPushBean? = try {
                val jsonStr = Gson().fromJson(type, String::class.java)
                Gson().fromJson(jsonStr, ImPushBean::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                runCatching {
                    Gson().fromJson(type, ImPushBean::class.java)
                }.getOrNull()
            }
            // An unparsed payload or msgType 0 falls back to the chat with this user.
            if (data == null || data.msgType == 0) {
                ChatActivity.start(activity, userId.toString())
            } else {
                val reportTime = data.autoReportTime
                val reportType = data.autoReportType
                // Report type -30 opens no page at all.
                if (reportType == -30) {
                    return
                }
                // autoReportTime 以秒为单位
                fun reportDate(): String {
                    // Seconds are multiplied by 1000 before conversion; unlike the 30/31 branch, a
                    // value of 0 gives the epoch date rather than today.
                    return (data.autoReportTime * 1000).millisToDate().formatDate("yyyy-MM-dd")
                }

                // Each reportType group opens one page; types not listed here, such as 12, 13, 15,
                // 19 or 20, go to the chat instead.
                when (reportType) {
                    30, 31 -> {
                        // reportTime holds autoReportTime. A value of 0 or less uses the current time
                        // instead of the epoch.
                        val date = if (reportTime > 0) {
                            (reportTime * 1000).millisToDate()
                        } else
                            System.currentTimeMillis().millisToDate()
                        CommonWebActivity.openPhoneReport(
                            activity,
                            userId,
                            date.formatDate("yyyy-MM-dd")
                        )
                    }
                    17, 18 -> {
                        CommonWebActivity.openPhoneRecordReport(
                            activity,
                            userId,
                            reportDate(),
                            "推送"
                        )
                    }
                    in listOf(23, 24, 25, 26, 27) -> {
                        // Track records receive a LocalDate built from the same seconds value
                        // rather than a formatted date string.
                        TrackRecordActivity.start(
                            activity,
                            userId,
                            (data.autoReportTime * 1000).localDateFromMillis(),
                            from = "推送"
                        )

                    }

                    in listOf(
                        10,
                        11,
                        16
                    ) -> {
                        CommonWebActivity.openPhoneUsageReport(
                            activity,
                            userId,
                            reportDate(),
                            "推送"
                        )

                    }
                    in listOf(8, 9, 6, 14, 28, 29, 7) -> {
                        CommonWebActivity.openPhoneStatusReport(
                            activity, userId, reportDate(), "推送"
                        )
                    }
                    in listOf(21, 22) -> {
                        CommonWebActivity.openAppUsingReport(
                            activity, userId, reportDate(), "推送"
                        )
                    }

                    else -> {
                        ChatActivity.start(
                            activity,
                            userId.toString()
                        )
                    }
                }
            }
        }
    }


    /**
     * 处理推送 Intent，解析数据并跳转到对应页面
     * @param activity 当前 Activity
     * @param intent 推送的 Intent
     * @return 返回 true 表示成功处理并跳转，false 表示数据无效或跳转失败
     */
    fun handlePushIntent(activity: Activity, intent: Intent): Boolean {
        // Without extras there is nothing to route, so the call reports false.
        val extras = intent.extras ?: return false
        // Direct channel: "e" carries the type and "f" the user id, which defaults to the cached
        // main user's id.
        if (extras.containsKey("e")) {
            val type = extras.getString("e", "")
            val userId = extras.getString("f", CacheUtils.mainUser.toString())
            when (type) {
                "im" -> ChatActivity.start(activity, userId!!)
                else -> navigateForPush(activity, type, userId!!.toLong())
            }

            // A push_click event is reported when "em_push_shushu" is present; this branch returns
            // true whichever page was opened.
            extras.getString("em_push_shushu")?.let {
                EventReporter.trackKeyValues("push_click", "push_type", it)
            }
            return true
        } else if (extras.containsKey("key_message")) {
            // 小米推送消息
            val message = extras.get("key_message")?.cast<MiPushMessage>()
            val content = message?.content
            if (content != null && content.isNotBlank()) {
                // The content must be a JSON object; optLong gives 0 when "f" is missing, and that
                // 0 is passed on as the user id.
                val json = runCatching { JSONObject(content) }
                return if (json.isSuccess) {
                    val jsonObject = json.getOrThrow()
                    val userId = jsonObject.optLong("f")
                    val type = jsonObject.optString("e")
                    navigateForPush(activity, type, userId)
                    true
                } else {
                    LogUtils.w("[推送]:小米通道消息格式错误")
                    false
                }
            } else {
                LogUtils.w("[推送]:小米通道消息内容为空")
                return false
            }
        } else {
            // Third channel: "extra" holds ServicePushExtra JSON; a parse failure turns into null,
            // which skips both the click report and the sensitive-info navigation.
            val popText = extras.getString("extra")
            val data = runCatching {
                popText?.let { JsonUtils.fromJson(it, ServicePushExtra::class.java) }
            }.getOrNull()
            data?.shushuPushClick?.let {
                EventReporter.trackKeyValues("push_click", "push_type", it)
            }

            data?.sensitiveInfo?.let { sensitive ->
                val sensitiveUserId = sensitive.userId
                val sensitiveType = sensitive.type
                val sensitiveTimestamp = sensitive.createdAt

                // 将敏感信息转为 ImPushBean
                val imPushJson =
                    Gson().toJson(ImPushBean(1, sensitiveType, sensitiveTimestamp))
                // The JSON is encoded a second time so navigateForPush's first decode step
                // succeeds, and msgType 1 sends it into the report-type branch.
                navigateForPush(activity, Gson().toJson(imPushJson), sensitiveUserId)
            }

            // The result depends only on "target": a non-blank route is handed to SchemeRouter and
            // returns true, even when sensitive-info navigation has already happened; otherwise
            // false.
            return extras.getString("target")?.takeIf { it.isNotBlank() }?.let { action ->
                SchemeRouter.instance.route(action)
                true
            } ?: false
        }
    }
}
