package com.hyphenate.easeui.utils

import com.google.gson.Gson
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.R
import com.hyphenate.easeui.ext.customType
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.cast
import com.solnevik.common.bean.ImPushBean
import org.json.JSONException
import org.json.JSONObject

/**
 * Fills the offline-push attributes (sender nick, preview text, channel) on an outgoing message
 * from its type and attributes.
 */
object MessageUtils {

    fun getCustomMessagePushContent(message: EMMessage): String {
        // Unknown or absent custom types fall back to the generic new-message text.
        return when (message.customType) {
            "chatAuth" -> getPermissionAlarmPushContent(message)
            "lowVersion" -> "快去更新LinkUp最新版本吧！不然会影响使用哦~"
            else -> app().getString(R.string.you_have_new_message)
        }
    }

    private fun getPermissionAlarmPushContent(message: EMMessage): String {
        // Any type outside 1 to 17 falls back to the generic new-message text.
        return when (message.getIntAttribute("type")) {
            1 -> app().getString(R.string.push_content_permission_user_location)
            2 -> app().getString(R.string.push_content_permission_user_track)
            3 -> app().getString(R.string.push_content_permission_user_screen_usage)
            4 -> app().getString(R.string.push_content_permission_user_view_sens)
            5 -> app().getString(R.string.push_content_permission_user_call)
            6 -> app().getString(R.string.push_content_permission_user_phone)
            7 -> app().getString(R.string.push_content_permission_sys_location)
            8 -> app().getString(R.string.push_content_permission_sys_phone)
            9 -> app().getString(R.string.push_content_permission_sys_app_usage)
            10 -> app().getString(R.string.push_content_permission_user_app_usage)
            11 -> app().getString(R.string.push_content_permission_sys_app_usage_ios)
            12 -> app().getString(R.string.push_content_permission_sys_bind_app_ios)
            13 -> app().getString(R.string.push_content_permission_offline)
            14 -> app().getString(R.string.push_content_permission_sys_notify)
            15 -> app().getString(R.string.push_content_permission_sys_overlay)
            16 -> app().getString(R.string.push_content_permission_user_lock_phone)
            17 -> app().getString(R.string.push_content_permission_user_real_time_voice)
            else -> app().getString(R.string.you_have_new_message)
        }
    }

    private fun replaceEmoji(content: String): String {
        // 系统自带的emoji表情
        var content = content
        EaseDefaultEmojiconDatas.getData().forEach {
            // Throws if any default emoji entry has a null emojiText.
            val emojiText = it.emojiText!!
            if (content.contains(emojiText)) {
                content = content.replace(emojiText, "[表情]")
            }
        }
        // EMoji表情匹配（即自定义的表情）
        val set = EmojiUtil.getInstance().emoticons.keys
        set.forEach {
            val regEx = it.pattern()
            // Strips the \Q and \E quoting markers so the literal emoticon text is matched, e.g.
            // \Q[a]\E becomes [a].
            val emotion = regEx.replace("\\Q", "").replace("\\E", "")
            if (content.contains(emotion)) {
                content = content.replace(emotion, "[表情]")
            }
        }
        return content
    }

    fun setMessagePush(message: EMMessage) {
        val apnsExt = JSONObject()
        val pushName = EaseIM.getInstance().selfNick
        val pushContent = when (message.type) {
            EMMessage.Type.TXT -> {
                val expressionId = message.getStringAttribute("em_expression_id", null)
                // Expression and GIF messages show a fixed label instead of their text body.
                if (expressionId != null || message.getStringAttribute("em_emotion_type", "") == "em_emotion_type_GIF") {
                    "[动画表情]"
                } else {
                    var content = message.body.cast<EMTextMessageBody>().message
                    content = replaceEmoji(content)
                    content
                }

            }
            EMMessage.Type.IMAGE -> {
                "[图片]"
            }
            EMMessage.Type.VIDEO -> {
                "[视频]"
            }
            EMMessage.Type.VOICE -> {
                "[语音] " + message.body.cast<EMVoiceMessageBody>().length + "s"
            }
            EMMessage.Type.CUSTOM -> {
                getCustomMessagePushContent(message)
            }
            EMMessage.Type.LOCATION -> {
                "[位置] " + message.getStringAttribute("poiName", "")
            }
            else -> {
                "您有一条新的消息"
            }
        }

        // If put throws, apnsExt keeps only the keys written so far and is still attached below.
        try {
            apnsExt.put("em_push_name", pushName)
            apnsExt.put("em_push_content", pushContent)
            val notificationImBean = ImPushBean(0)
            // The bean is serialized, then that JSON string is serialized again, so "extern" holds
            // a quoted, escaped string, not a nested object.
            apnsExt.put("extern", Gson().toJson(Gson().toJson(notificationImBean)))
            apnsExt.put(
                "em_push_channel_id", "hyphenate_chatuidemo_notification"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Set on every message, whatever its type.
        message.setAttribute("em_force_notification", true)
        message.setAttribute("em_apns_ext", apnsExt)
    }
}
