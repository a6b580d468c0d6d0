package com.hyphenate.easeui.delegate

import android.net.Uri
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which delegate (and so which row) claims each kind of message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageRowDelegateTest {

    private fun text(body: String = "hi") = EMMessage.createTxtSendMessage(body, "bob")

    private fun custom(event: String) = EMMessage.createSendMessage(EMMessage.Type.CUSTOM).apply {
        addBody(EMCustomMessageBody(event))
        to = "bob"
    }

    @Test
    fun bigExpressionGoesToExpressionRowNotTextRow() {
        val plain = text()
        val gif = text("[gif]").apply { setAttribute("em_emotion_type", "em_emotion_type_GIF") }
        assertTrue(EaseTextAdapterDelegate().isForViewType(plain, 0))
        assertFalse(EaseExpressionAdapterDelegate().isForViewType(plain, 0))
        assertTrue(EaseExpressionAdapterDelegate().isForViewType(gif, 0))
        assertFalse(EaseTextAdapterDelegate().isForViewType(gif, 0))
    }

    @Test
    fun recallDelegateTakesOnlyTextFlaggedAsRecalled() {
        val recalled = text().apply { setAttribute("message_recall", true) }
        assertTrue(ChatRecallAdapterDelegate().isForViewType(recalled, 0))
        assertFalse(ChatRecallAdapterDelegate().isForViewType(text(), 0))
    }

    @Test
    fun eachMediaMessageIsClaimedByItsOwnDelegateOnly() {
        val uri = Uri.parse("file:///tmp/x")
        val messages = mapOf(
            "image" to EMMessage.createImageSendMessage(uri, false, "bob"),
            "voice" to EMMessage.createVoiceSendMessage(uri, 3, "bob"),
            "location" to EMMessage.createLocationSendMessage(39.9, 116.4, "Beijing", "bob"),
            "video" to EMMessage.createVideoSendMessage(uri, uri, 5, "bob"),
            "file" to EMMessage.createFileSendMessage(uri, "bob"),
        )
        val delegates = mapOf(
            "image" to EaseImageAdapterDelegate(),
            "voice" to EaseVoiceAdapterDelegate(),
            "location" to EaseLocationAdapterDelegate(),
            "video" to EaseVideoAdapterDelegate(),
            "file" to EaseFileAdapterDelegate(),
        )
        for ((kind, message) in messages) {
            val takers = delegates.filterValues { it.isForViewType(message, 0) }.keys
            assertEquals(kind, setOf(kind), takers)
        }
    }

    @Test
    fun customEventsPickBizPushWebCardLowVersionAndSystemRows() {
        assertTrue(BizPushDelegate().isForViewType(custom("bizPush"), 0))
        assertTrue(WebCardDelegate().isForViewType(custom("webCard"), 0))
        assertTrue(LowVersionDelegate().isForViewType(custom("lowVersion"), 0))
        assertTrue(EaseSystemMessageDelegate().isForViewType(custom("systemMessage"), 0))
        assertFalse(BizPushDelegate().isForViewType(custom("webCard"), 0))
        assertFalse(EaseSystemMessageDelegate().isForViewType(custom("SystemMessage"), 0))
        assertFalse(BizPushDelegate().isForViewType(text(), 0))
    }

    @Test
    fun permissionAlarmTakesChatAuthUpToType24() {
        val delegate = EasePermissionAlarmDelegate()
        assertTrue(delegate.isForViewType(custom("chatAuth").apply { setAttribute("type", 24) }, 0))
        assertTrue(delegate.isForViewType(custom("chatAuth2").apply { setAttribute("type", 1) }, 0))
        assertFalse(delegate.isForViewType(custom("chatAuth").apply { setAttribute("type", 25) }, 0))
        // Without a type the row shows it as type 1.
        assertTrue(delegate.isForViewType(custom("chatAuth"), 0))
    }

    @Test
    fun autoReportWithoutItsExtraIsLeftToTheFallbackRow() {
        val report = custom("autoReport").apply { setAttribute("autoReportType", 12) }
        assertFalse(AutoReportLocationDelegate().isForViewType(report, 0))
        assertFalse(AutoReportDelegate().isForViewType(report, 0))
    }

    @Test
    fun unsupportedDelegateIsTheFallbackForAnyMessage() {
        assertTrue(EaseUnsupportedAdapterDelegate().isForViewType(custom("somethingNew"), 0))
    }
}
