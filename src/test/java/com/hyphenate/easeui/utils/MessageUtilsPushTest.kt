package com.hyphenate.easeui.utils

import android.net.Uri
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The offline-push preview an outgoing message carries, by its kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageUtilsPushTest {

    private fun pushContent(message: EMMessage): String {
        MessageUtils.setMessagePush(message)
        return message.getJSONObjectAttribute("em_apns_ext").getString("em_push_content")
    }

    private fun chatAuth(type: Int) = EMMessage.createSendMessage(EMMessage.Type.CUSTOM).apply {
        addBody(EMCustomMessageBody("chatAuth"))
        setAttribute("type", type)
    }

    @Test
    fun textHidesEmojiAndGifAndMediaGetLabels() {
        assertEquals("hi [表情]", pushContent(EMMessage.createTxtSendMessage("hi \uD83D\uDE00", "bob")))
        val gif = EMMessage.createTxtSendMessage("x", "bob").apply { setAttribute("em_emotion_type", "em_emotion_type_GIF") }
        assertEquals("[动画表情]", pushContent(gif))
        assertEquals("[语音] 3s", pushContent(EMMessage.createVoiceSendMessage(Uri.parse("file:///v"), 3, "bob")))
        val location = EMMessage.createLocationSendMessage(39.9, 116.4, "addr", "bob").apply { setAttribute("poiName", "Park") }
        assertEquals("[位置] Park", pushContent(location))
    }

    @Test
    fun permissionAlarmNamesItsKindAndUnknownKindsFallBack() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.push_content_permission_user_location), pushContent(chatAuth(1)))
        assertEquals(app.getString(R.string.you_have_new_message), pushContent(chatAuth(18)))
    }

    @Test
    fun everyMessageIsForcedToNotifyUnderTheSendersNick() {
        EaseIM.getInstance().selfNick = "Ann"
        val message = EMMessage.createImageSendMessage(Uri.parse("file:///i"), false, "bob")
        MessageUtils.setMessagePush(message)
        assertTrue(message.getBooleanAttribute("em_force_notification"))
        assertEquals("Ann", message.getJSONObjectAttribute("em_apns_ext").getString("em_push_name"))
    }
}
