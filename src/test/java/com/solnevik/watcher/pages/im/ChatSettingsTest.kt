package com.solnevik.watcher.pages.im

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.TestBackend.befriend
import com.solnevik.watcher.pages.friend.ScreenSteps.row
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.waitFor
import com.solnevik.watcher.pages.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Chat settings and background (one of the server's), from a chat's details page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatSettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun chatSettingsAndBackgroundSaved() {
        val al = TestBackend.account("13800003311", "Al")
        val bo = TestBackend.signIn("13800003312", "Bo")
        befriend(al, bo)
        TestBackend.call("friend/main", mapOf("friendId" to al.userId), bo.token)
        while (shadowOf(app).nextStartedActivity != null) Unit

        // From the chat's details page Bo turns message details on in the chat settings.
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        ChatActivity.start(main, al.userId.toString())
        val chat = next(main)
        waitFor("chat details opened") { chat.findViewById<View>(R.id.iv_detail).performClick(); shadowOf(chat).peekNextStartedActivity() != null }
        val detail = next(chat)
        detail.findViewById<View>(R.id.rl_chat_msg_setting).performClick()
        val settings = next(detail)
        (settings.findViewById<View>(R.id.bt_message_detail) as android.widget.Checkable).toggle()
        waitFor("message details saved") { com.google.gson.JsonParser.parseString(TestBackend.call("home/data", emptyMap(), bo.token)).asJsonObject.getAsJsonObject("selfPermission").get("talkMsgDetail").asBoolean }

        // The background page offers the server's backgrounds after "custom" and "default"; the first one chosen is kept for this chat, RESULT_OK handed back.
        detail.findViewById<View>(R.id.rl_chat_background).performClick()
        val background = next(detail)
        val list = background.findViewById<RecyclerView>(R.id.background_list)
        waitFor("the server's backgrounds") { list.adapter!!.itemCount == 5 }
        list.row(2).findViewById<View>(R.id.card).performClick()
        waitFor("background saved") { shadowOf(background).resultCode == android.app.Activity.RESULT_OK }
        val chosen = ChatBackgroundRepository(app, al.userId.toString(), 1).loadSelection()
        assertEquals("official" to 1L, chosen.kind to chosen.officialId)
    }
}
