package com.solnevik.watcher.pages.im

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMLocationMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.pages.friend.ScreenSteps.befriend
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.waitFor
import com.solnevik.watcher.pages.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Chat between two friends: Bo on this device, Al through the chat server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatTest {

    private val app = RuntimeEnvironment.getApplication()

    /** What [user] finds in the chat with [peer] once signed in to chat (this device's client switched over). */
    private fun chatOf(user: User, peer: User): List<EMMessage> {
        EMClient.getInstance().logout(true)
        var done = false
        EMClient.getInstance().login(user.userId.toString(), user.imPassword, object : EMCallBack {
            override fun onSuccess() { done = true }
            override fun onError(code: Int, error: String?) {}
        })
        waitFor("signed in to chat") { done }
        return EMClient.getInstance().chatManager().getConversation(peer.userId.toString())?.allMessages.orEmpty()
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun friendsChatFromTheConversationList() {
        val al = TestBackend.account("13800003301", "Al")
        val bo = TestBackend.signIn("13800003302", "Bo")
        befriend(al, bo)
        // Al, on another device, writes to Bo.
        EMChatServer.get().send(EMMessage.createTxtSendMessage("hello Bo", bo.userId.toString()).apply { from = al.userId.toString() })

        // Bo's messages tab lists Al's conversation with its last message and unread count.
        while (shadowOf(app).nextStartedActivity != null) Unit
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        main.findViewById<View>(R.id.tabBar).findViewWithTag<View>(MainActivity.TAB_MESSAGE).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val conversations = main.findViewById<RecyclerView>(R.id.rv_msg_list)
        waitFor("Al's conversation") { conversations.adapter!!.itemCount == 3 }
        val row = conversations.row(2)
        assertEquals("hello Bo", row.findViewById<TextView>(R.id.tv_msg).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.tv_num).text.toString())

        // The chat shows Al's text in a received text row; Bo answers with text and emoji, a location and an image.
        row.performClick()
        val chat = next(main) as ChatActivity
        val layout = (chat.supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout
        val messages = layout.chatMessageListLayout.listView
        waitFor("Al's text shown") { messages.adapter!!.itemCount == 1 }
        val received = messages.row(0)
        assertTrue(received.javaClass.name, received is EaseChatRowText)
        assertEquals(EMMessage.Direct.RECEIVE, layout.chatMessageListLayout.messages[0].direct())

        val input = layout.chatInputMenu.primaryMenu.editText
        input.setText("hi Al \uD83D\uDE00")
        layout.chatInputMenu.primaryMenu.sendBtnClick()
        layout.sendImageMessage(File(app.cacheDir, "photo.png").apply { writeBytes(ByteArray(16)) }.path, 4, 4, "", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
        chat.onChatExtendMenuItemClick(null, com.hyphenate.easeui.R.id.extend_item_location)
        val place = next(chat)
        place.findViewById<EditText>(R.id.et_search_address).setText("The Bund")
        place.findViewById<View>(R.id.tv_sure).performClick()
        waitFor("all sent") { layout.chatMessageListLayout.messages.count { it.direct() == EMMessage.Direct.SEND && it.status() == EMMessage.Status.SUCCESS } == 3 }

        // The image is taken back; the history search finds the sent word.
        layout.recallMessage(layout.chatMessageListLayout.messages.first { it.type == EMMessage.Type.IMAGE })
        waitFor("image recalled") { layout.chatMessageListLayout.messages.none { it.type == EMMessage.Type.IMAGE } }
        SearchHistoryActivity.start(chat, al.userId.toString(), false)
        val search = next(chat)
        search.findViewById<EditText>(R.id.et_search_history).setText("hi")
        assertEquals(1, search.findViewById<RecyclerView>(R.id.rv_history).adapter!!.itemCount)

        // Al receives the text and the location, the image no more.
        val alSees = chatOf(al, bo)
        assertEquals(listOf(EMMessage.Type.TXT, EMMessage.Type.LOCATION), alSees.map { it.type })
        assertEquals("hi Al \uD83D\uDE00", (alSees[0].body as EMTextMessageBody).message)
        assertEquals("The Bund", alSees[1].getStringAttribute("poiName", ""))
        assertEquals(31.23, (alSees[1].body as EMLocationMessageBody).latitude, 1e-6)
    }
}
