package com.hyphenate.easeui.widget.chatrow

import android.view.View
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Whether a row shows its time header, judged against the previous message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatRowTimeGroupTest {
    private val t0 = 1_700_000_000_000L

    private fun at(time: Long) = EMMessage.createTxtSendMessage("hi", "bob").apply { msgTime = time }

    private fun timeVisibility(message: EMMessage, prev: EMMessage?): Int {
        val row = ChatRowUnsupported(RuntimeEnvironment.getApplication(), false)
        row.setUpView(message, 1, prev, null, null)
        return row.findViewById<View>(R.id.timestamp).visibility
    }

    @Test
    fun messageWithinFiveMinutesOfThePreviousHidesItsTime() {
        assertEquals(View.GONE, timeVisibility(at(t0 + 299_000), at(t0)))
    }

    @Test
    fun firstMessageAndOneFiveMinutesLaterShowTheirTime() {
        assertEquals(View.VISIBLE, timeVisibility(at(t0), null))
        assertEquals(View.VISIBLE, timeVisibility(at(t0 + 300_000), at(t0)))
    }
}
