package com.hyphenate.easeui.widget

import android.view.View
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.widget.chatrow.ChatRowUnsupported
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The quote shown under a message: when it shows, what it says, and that rows don't keep a stale one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EaseChatQuoteViewTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun message(cite: Boolean?, type: Any? = 1) = EMMessage.createTxtSendMessage("reply", "bob").apply {
        if (cite != null) setAttribute(EaseChatQuoteView.QUOTE_ATTRIBUTE, JSONObject()
            .put("em_isCite", cite).put("em_cite_sender", "alice").put("em_cite_text", "see you at 8").put("em_cite_type", type))
    }

    @Test
    fun citedQuoteShowsSenderAndTextAndReportsClicks() {
        var clicked: EMMessage? = null
        val view = EaseChatQuoteView(context)
        val m = message(true)
        view.updateMessageInfo(m, object : MessageListItemClickListener {
            override fun onQuoteClick(message: EMMessage): Boolean { clicked = message; return true }
        })
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("alice: see you at 8", view.findViewById<TextView>(R.id.tv_subContent).text.toString())
        view.performClick()
        assertSame(m, clicked)
    }

    @Test
    fun quoteNotMarkedAsCiteOrMissingStaysHidden() {
        val view = EaseChatQuoteView(context)
        view.updateMessageInfo(message(false), null)
        assertEquals(View.GONE, view.visibility)
        view.visibility = View.VISIBLE
        view.updateMessageInfo(message(null), null)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun reusedRowDropsThePreviousMessagesQuote() {
        val row = ChatRowUnsupported(context, true)
        row.setUpView(message(true), 0, null, null, null)
        val quote = row.findViewById<View>(R.id.chat_quote_view)
        assertEquals(View.VISIBLE, quote.visibility)
        row.setUpView(message(null), 1, null, null, null)
        assertEquals(View.GONE, quote.visibility)
    }
}
