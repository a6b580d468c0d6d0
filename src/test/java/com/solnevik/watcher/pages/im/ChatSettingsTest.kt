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

/** Chat settings and background, from a chat's details page. */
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

        // The background page keeps the chosen background for this chat and hands RESULT_OK back.
        detail.findViewById<View>(R.id.rl_chat_background).performClick()
        val background = next(detail)
        background.findViewById<RecyclerView>(R.id.background_list).row(1).findViewById<View>(R.id.card).performClick()
        waitFor("background saved") { shadowOf(background).resultCode == android.app.Activity.RESULT_OK }
        assertEquals("default", ChatBackgroundRepository(app, al.userId.toString(), 1).loadSelection().kind)
    }
}
