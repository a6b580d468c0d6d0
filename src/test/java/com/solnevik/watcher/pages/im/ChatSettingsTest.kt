package com.solnevik.watcher.pages.im

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.TestBackend.befriend
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.pages.friend.ScreenSteps.shownRow
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.waitFor
import com.solnevik.watcher.pages.friend.ScreenSteps.shownDialog
import com.solnevik.watcher.pages.friend.dialog.UpdateRelationDialog
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.permission.RequestPermissionFirstActivity
import com.solnevik.watcher.pages.user.dialog.UpdateUsernameDialog
import com.solnevik.watcher.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A chat's details page, each row touched: remark and relation, history found and cleared, notices, chat settings and background (one of the server's). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatSettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun chatDetailsRowsDoTheirJobs() {
        val al = TestBackend.account("13800003311", "Al")
        val bo = TestBackend.signIn("13800003312", "Bo")
        befriend(al, bo)
        TestBackend.call("friend/main", mapOf("friendId" to al.userId), bo.token)
        EMChatServer.get().send(EMMessage.createTxtSendMessage("hello Bo", bo.userId.toString()).apply { from = al.userId.toString() })
        while (shadowOf(app).nextStartedActivity != null) Unit

        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        ChatActivity.start(main, al.userId.toString())
        val chat = next(main)
        waitFor("chat details opened") { chat.findViewById<View>(R.id.iv_detail).performClick(); shadowOf(chat).peekNextStartedActivity() != null }
        val detail = next(chat)
        fun row(id: Int) = touch(detail.findViewById(id))
        fun opened() = shadowOf(detail).nextStartedActivity

        // Bo names Al "Sis" and makes him a relative: both saved and shown.
        row(R.id.rl_remark)
        shownDialog<UpdateUsernameDialog>().binding.apply { etUsername.setText("Sis"); tvConfirm.performClick() }
        row(R.id.rl_chat_relation)
        shownDialog<UpdateRelationDialog>().binding.apply { touch(relationButton.findViewById(R.id.label_relatives)); tvConfirm.performClick() }
        fun saved() = JsonParser.parseString(TestBackend.call("friend/info", mapOf("friendId" to al.userId), bo.token)).asJsonObject
        waitFor("remark and relation saved") { saved().let { it["remark"].asString == "Sis" && it["relation"].asString == "3" } }
        waitFor("remark and relation shown") { listOf("Sis", detail.getString(R.string.relatives)) == listOf(R.id.tv_remark, R.id.tv_relation).map { detail.findViewById<TextView>(it).text.toString() } }

        // Find history searches this chat; new message notices ask for the notification permission; clear history, confirmed, empties the chat.
        row(R.id.rl_chat_find_history)
        assertEquals(SearchHistoryActivity::class.java.name to al.userId.toString(), opened().let { it.component!!.className to it.getStringExtra("conversationId") })
        row(R.id.rl_chat_new_msg_setting)
        assertEquals(RequestPermissionFirstActivity::class.java.name to 4, opened().let { it.component!!.className to it.getIntExtra("type", 0) })
        row(R.id.rl_chat_clear_history)
        shownDialog<ConfirmDialog>().binding.tvConfirm.performClick()
        waitFor("chat cleared") { EMClient.getInstance().chatManager().getConversation(al.userId.toString())?.allMessages.isNullOrEmpty() }

        // In the chat settings Bo turns message details on.
        row(R.id.rl_chat_msg_setting)
        val settings = next(detail)
        (settings.findViewById<View>(R.id.bt_message_detail) as android.widget.Checkable).toggle()
        waitFor("message details saved") { JsonParser.parseString(TestBackend.call("home/data", emptyMap(), bo.token)).asJsonObject.getAsJsonObject("selfPermission").get("talkMsgDetail").asBoolean }

        // The background page offers the server's backgrounds after "custom" and "default"; the first one chosen is kept for this chat, RESULT_OK handed back.
        row(R.id.rl_chat_background)
        val background = next(detail)
        val list = background.findViewById<RecyclerView>(R.id.background_list)
        waitFor("the server's backgrounds") { list.adapter!!.itemCount == 5 }
        touch(list.shownRow(2).findViewById(R.id.card))
        waitFor("background saved") { shadowOf(background).resultCode == android.app.Activity.RESULT_OK }
        val chosen = ChatBackgroundRepository(app, al.userId.toString(), 1).loadSelection()
        assertEquals("official" to 1L, chosen.kind to chosen.officialId)
    }
}
