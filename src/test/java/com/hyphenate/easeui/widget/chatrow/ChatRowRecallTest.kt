package com.hyphenate.easeui.widget.chatrow

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.R
import com.hyphenate.easeui.delegate.ChatRecallAdapterDelegate
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notice a recalled message leaves, for its sender and for its receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatRowRecallTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        EMClient.getInstance().logout(false)
        EMChatServer.get().reset()
    }

    private fun ownRecall(ageMs: Long, content: String?) =
        EMMessage.createTxtSendMessage("secret", "bob").apply {
            msgTime = System.currentTimeMillis() - ageMs
            setAttribute("message_recall", true)
            if (content != null) setAttribute("em_recall_content", content)
        }

    private fun bind(message: EMMessage, listener: MessageListItemClickListener? = null) =
        ChatRowRecall(context, message.direct() == EMMessage.Direct.SEND)
            .apply { setUpView(message, 0, null, listener, null) }

    @Test
    fun ownRecentRecallOffersReEditThatReportsTheMessage() {
        var clicked: EMMessage? = null
        val message = ownRecall(30_000, "secret")
        val row = bind(message, object : MessageListItemClickListener {
            override fun onBubbleClick(m: EMMessage): Boolean { clicked = m; return true }
        })
        val reEdit = row.findViewById<TextView>(R.id.text_reedit)
        assertEquals(View.VISIBLE, reEdit.visibility)
        assertEquals(context.getString(R.string.msg_recall_by_self), row.findViewById<TextView>(R.id.text_content).text.toString())
        reEdit.performClick()
        assertSame(message, clicked)
    }

    @Test
    fun ownRecallAfterTwoMinutesEmptiesTheBodyAndHidesReEdit() {
        val message = ownRecall(121_000, "secret")
        val row = bind(message)
        assertEquals(View.GONE, row.findViewById<View>(R.id.text_reedit).visibility)
        assertEquals("", (message.body as EMTextMessageBody).message)
    }

    @Test
    fun receivedRecallFromUnknownSenderNamesOther() {
        EMClient.getInstance().login("bob", "pw", null)
        shadowOf(Looper.getMainLooper()).idle()
        val sent = ownRecall(0, null).apply { from = "alice" }
        EMChatServer.get().send(sent)
        shadowOf(Looper.getMainLooper()).idle()
        val received = EMClient.getInstance().chatManager().getConversation("alice").lastMessage

        val holder = ChatRecallAdapterDelegate().onCreateViewHolder(FrameLayout(context), false)
        holder.setData(received, 0, null, null)
        val expected = context.getString(R.string.msg_recall_by_user, context.getString(R.string.other))
        assertEquals(expected, holder.chatRow.findViewById<TextView>(R.id.text_content).text.toString())
    }
}
