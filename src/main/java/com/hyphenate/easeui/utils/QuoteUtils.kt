/*
 * Builds the quote (citation) fields that go into a reply, writing them into a JSONObject the
 * caller passes in and changes in place; nothing is returned. setQuote first stamps the quoted
 * message's id and sender, then picks preview text and a type code from the message kind.
 * getPermissionAlarmName is used only for custom "chatAuth" messages, and the auto-report branch
 * relies on AutoReportUtils and PrivacyManager for its text. JSON errors are printed and
 * auto-report parse errors are logged, so a failure leaves the object partly filled rather than
 * throwing.
 */
package com.hyphenate.easeui.utils

import android.content.Context
import android.text.TextUtils
import privacy.PrivacyManager
import com.google.gson.Gson
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMLocationMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.R
import com.hyphenate.easeui.annotation.PermissionAlarmType
import com.hyphenate.easeui.constants.QuoteMsgType
import com.hyphenate.easeui.ext.isEmoji
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager
import com.hyphenate.util.EMLog
import com.solnevik.common.bean.SensBean
import org.json.JSONException
import org.json.JSONObject

object QuoteUtils {

    /**
     * Turns a permission alarm type code into a localized title. RESTART_LISTENER1 and
     * RESTART_LISTENER2 share the app usage title, and any code not listed falls back to the
     * generic quote card string.
     */
    private fun getPermissionAlarmName(context: Context, type: Int): String {
        return when (type) {
            PermissionAlarmType.USER_REALTIME_LOCATION -> context.getResources().getString(R.string.permission_title_realtime_location)
            PermissionAlarmType.USER_MAP_TRAIL -> context.getResources().getString(R.string.permission_title_map_trail)
            PermissionAlarmType.USER_SCREEN_USAGE -> context.getResources().getString(R.string.permission_title_screen_usage)
            PermissionAlarmType.USER_SENSITIVE_OPERATIONS -> context.getResources().getString(R.string.permission_title_sensitive_operations)
            PermissionAlarmType.USER_CALL_HISTORY -> context.getResources().getString(R.string.permission_title_call_history)
            PermissionAlarmType.USER_DEVICE_STATUS -> context.getResources().getString(R.string.permission_title_device_status)
            PermissionAlarmType.SYSTEM_LOCATION_PERMISSION -> context.getResources().getString(R.string.permission_title_location)
            PermissionAlarmType.SYSTEM_PHONE_PERMISSION -> context.getResources().getString(R.string.permission_title_phone)
            PermissionAlarmType.SYSTEM_APP_USAGE_PERMISSION -> context.getResources().getString(R.string.permission_title_system_app_usage)
            PermissionAlarmType.USER_APP_INFO_USAGE -> context.getResources().getString(R.string.permission_title_app_usage)
            PermissionAlarmType.SYSTEM_APP_USAGE_IOS -> context.getResources().getString(R.string.permission_title_system_app_usage_ios)
            PermissionAlarmType.SYSTEM_APP_USAGE_UNBIND_IOS -> context.getResources().getString(R.string.permission_title_system_app_usage_unbind_ios)
            PermissionAlarmType.OFFLINE -> context.getResources().getString(R.string.permission_title_offline)
            PermissionAlarmType.SYSTEM_NOTIFY -> context.getResources().getString(R.string.permission_title_notify)
            PermissionAlarmType.SYSTEM_OVERLAY -> context.getResources().getString(R.string.permission_title_system_overlay)
            PermissionAlarmType.USER_LOCK -> context.getResources().getString(R.string.permission_title_lock_phone)
            PermissionAlarmType.USER_REAL_TIME_VOICE -> context.getResources().getString(R.string.permission_title_real_time_voice)
            PermissionAlarmType.RESTART_LISTENER1, PermissionAlarmType.RESTART_LISTENER2 -> context.getResources().getString(R.string.permission_title_app_usage)
            PermissionAlarmType.USER_SCREEN_SHOT -> context.getResources().getString(R.string.permission_title_sens_screenshot)
            PermissionAlarmType.SYSTEM_ACCESSIBILITY -> context.getResources().getString(R.string.permission_title_accessibility)
            PermissionAlarmType.IOS_SCREEN_SHOT -> context.getResources().getString(R.string.permission_title_ios_screen_short)
            PermissionAlarmType.IOS_SCREEN_SHOT_FAIL -> context.getResources().getString(R.string.permission_title_ios_screenshot_fail)
            PermissionAlarmType.SYSTEM_CALL_LOG -> context.getResources().getString(R.string.permission_title_call_log)
            else -> context.getResources().getString(R.string.quote_card)
        }
    }

    /**
     * A null body returns before any key is written. Otherwise the three identity keys are always
     * written first, so a message whose type or event is not handled, or whose auto-report text
     * comes out empty, ends up with only those keys and no em_cite_text or em_cite_type.
     */
    fun setQuote(context: Context, quoteObject: JSONObject, message: EMMessage) {
        if (message.body == null) {
            return
        }
        try {
            quoteObject.put("em_isCite", true)
            quoteObject.put("em_cite_id", message.msgId)
            quoteObject.put("em_cite_sender", message.from)
            // This check comes before the type dispatch, so any unsupported message gets the fixed
            // literal text and the UNSUPPORTED code, whatever its EMMessage type.
            if (EaseMessageTypeSetManager.isUnsupportedMessage(message)) {
                quoteObject.put("em_cite_text", "此消息不支持查看！立即升级")
                quoteObject.put("em_cite_type", QuoteMsgType.UNSUPPORTED)
                return
            }
            when (message.type) {
                // Emoji text messages show a generic emoji label instead of their raw text.
                EMMessage.Type.TXT -> if (message.isEmoji()) {
                    quoteObject.put("em_cite_text", context.getResources().getString(R.string.quote_emoji))
                    quoteObject.put("em_cite_type", QuoteMsgType.EMOJI)
                    return
                } else {
                    val eMTextMessageBody: EMTextMessageBody = message.body as EMTextMessageBody
                    // Line breaks are removed so the preview stays on one line, for example
                    // "a\r\nb" becomes "ab".
                    quoteObject.put(
                        "em_cite_text",
                        eMTextMessageBody.getMessage().replace("\n", "").replace("\r", ""),
                    )
                    quoteObject.put("em_cite_type", QuoteMsgType.TEXT)
                    return
                }
                EMMessage.Type.IMAGE -> {
                    quoteObject.put("em_cite_text", context.getResources().getString(R.string.quote_image))
                    quoteObject.put("em_cite_type", QuoteMsgType.IMAGE)
                    return
                }
                EMMessage.Type.VIDEO -> {
                    quoteObject.put("em_cite_text", context.getResources().getString(R.string.quote_video))
                    quoteObject.put("em_cite_type", QuoteMsgType.VIDEO)
                    return
                }
                EMMessage.Type.LOCATION -> {
                    var locationText: String = context.getResources().getString(R.string.quote_location)
                    // The poiName attribute replaces the label only when the body really is a
                    // location body, and a missing attribute keeps the label as the default.
                    if (message.getBody() is EMLocationMessageBody) {
                        locationText = message.getStringAttribute("poiName", locationText)
                    }
                    quoteObject.put("em_cite_text", locationText)
                    quoteObject.put("em_cite_type", QuoteMsgType.LOCATION)
                    return
                }
                EMMessage.Type.VOICE -> {
                    quoteObject.put("em_cite_text", context.getResources().getString(R.string.quote_voice))
                    quoteObject.put("em_cite_type", QuoteMsgType.VOICE)
                    return
                }
                EMMessage.Type.FILE -> {
                    quoteObject.put("em_cite_text", context.getResources().getString(R.string.quote_file))
                    quoteObject.put("em_cite_type", "file")
                    return
                }
                EMMessage.Type.CUSTOM -> {
                    // A body that is not a custom body yields "", which matches no event below and
                    // leaves only the identity keys.
                    val event = if (message.getBody() is EMCustomMessageBody) (message.getBody() as EMCustomMessageBody).event() else ""
                    // Calling equals on the literal means a null event compares false instead of
                    // throwing.
                    if ("chatAuth".equals(event)) {
                        quoteObject.put(
                            "em_cite_text", getPermissionAlarmName(
                                context, message.getIntAttribute("type", 0)
                            )
                        )
                        quoteObject.put("em_cite_type", QuoteMsgType.PERM_TIP)
                    } else if ("lowVersion".equals(event)) {
                        quoteObject.put("em_cite_text", "快去更新LinkUp最新版本吧！不然会影响使用哦~")
                        quoteObject.put("em_cite_type", QuoteMsgType.LOW_VERSION)
                    } else if ("autoReport".equals(event)) {
                        // Auto report messages carry their preview content in the "extra" attribute
                        try {
                            // The "extra" attribute holds JSON that is decoded into a SensBean,
                            // and an empty attribute skips the branch.
                            val stringAttribute = message.getStringAttribute("extra", "")
                            if (!TextUtils.isEmpty(stringAttribute)) {
                                val json = Gson().fromJson<SensBean?>(stringAttribute, SensBean::class.java)
                                if (json != null) {
                                    val isEnabled: Boolean = PrivacyManager.get().isEnabled
                                    // Returns a pair of a format template and its argument list,
                                    // shaped by the current privacy setting.
                                    val autoReportContent = AutoReportUtils.getAutoReportContent(json, isEnabled, 1)
                                    // The argument list is spread into the varargs. For example, a
                                    // template "%s opened %s" with ["A", "B"] gives "A opened B".
                                    // A mismatch between template and arguments throws and is
                                    // caught below.
                                    val content: String = String.format(autoReportContent.first, *autoReportContent.second.toTypedArray())
                                    if (!TextUtils.isEmpty(content)) {
                                        // Every "&" is stripped from the preview, so "a&b" becomes
                                        // "ab".
                                        quoteObject.put("em_cite_text", content.replace("&", ""))
                                        quoteObject.put("em_cite_type", QuoteMsgType.AUTO_REPORT)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Catches any failure in this branch, whether Gson parsing, formatting
                            // or a put, so the quote keeps only its identity keys.
                            EMLog.e("QuoteUtils", "Failed to parse auto report quote preview: " + e.message)
                        }
                    }
                }
                else -> {}
            }
        } catch (e: JSONException) {
            // Only JSONException from the puts reaches here, and keys written before the failure
            // stay in the object.
            e.printStackTrace()
        }
    }
}
