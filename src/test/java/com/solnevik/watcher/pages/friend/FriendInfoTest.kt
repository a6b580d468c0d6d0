package com.solnevik.watcher.pages.friend

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.JsonParser
import com.solnevik.watcher.R
import com.solnevik.watcher.touch
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.TestBackend.befriend
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.waitFor
import com.solnevik.watcher.pages.friend.ScreenSteps.shownDialog
import com.solnevik.watcher.pages.friend.ScreenSteps.row
import com.solnevik.watcher.pages.friend.ScreenSteps.shownRow
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.im.ChatActivity
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.solnevik.watcher.bean.FriendList
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.solnevik.watcher.pages.friend.dialog.FriendPermissionsSettingsDialog
import com.solnevik.watcher.pages.friend.dialog.UpdateRelationDialog
import com.solnevik.watcher.pages.user.dialog.UpdateUsernameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A friend's info page from my friends: remark, relation and permissions changed and saved; the friend deleted. Friends who left stay, marked, their chats refusing a message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FriendInfoTest {

    @Test
    fun remarkRelationAndPermissionsSavedThenFriendDeleted() {
        val al = TestBackend.account("13800003101", "Al")
        val bo = TestBackend.signIn("13800003102", "Bo")
        befriend(al, bo)

        FriendManager.getInstance().refreshFriendList() // as the mine tab does, from which my friends open
        val friends = Robolectric.buildActivity(MyFriendActivity::class.java).setup().get()
        val rows = friends.findViewById<RecyclerView>(R.id.rv_friend_list)
        waitFor("Al listed") { (rows.adapter as BaseQuickAdapter<*, *>).items.size == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 720, 1280)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var info = next(friends)
        waitFor("Al's info") { info.findViewById<TextView>(R.id.tv_username).text == "Al" }
        assertFalse(info.findViewById<View>(R.id.tv_not_friend).isShown)

        touch(info.findViewById(R.id.rl_remark))
        shownDialog<UpdateUsernameDialog>().binding.apply { etUsername.setText("Sis"); tvConfirm.performClick() }
        touch(info.findViewById(R.id.rl_relation))
        shownDialog<UpdateRelationDialog>().binding.apply { touch(relationButton.findViewById(R.id.label_relatives)); tvConfirm.performClick() }
        touch(info.findViewById(R.id.ll_permissions))
        shownDialog<FriendPermissionsSettingsDialog>().binding.apply { cbSensTrack.isChecked = false; tvConfirm.performClick() }
        fun saved() = JsonParser.parseString(TestBackend.call("friend/info", mapOf("friendId" to al.userId), bo.token)).asJsonObject
        waitFor("all saved") { saved().let { it["remark"].asString == "Sis" && it["relation"].asString == "3" && !it["permission"].asJsonObject["sensTrack"].asBoolean } }
        // Al now sees Bo's location but not Bo's track.
        val granted = JsonParser.parseString(TestBackend.call("home/data", token = al.token)).asJsonObject["friendPermission"].asJsonObject
        assertTrue(granted["sensLocation"].asBoolean)
        assertFalse(granted["sensTrack"].asBoolean)

        // Opened again, the page shows what was saved.
        info.finish()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        info = next(friends)
        waitFor("saved values shown") { info.findViewById<TextView>(R.id.tv_remark).text == "Sis" }
        assertEquals(info.getString(R.string.relatives), info.findViewById<TextView>(R.id.tv_relation).text)
        assertEquals(info.getString(R.string.how_many_data, 9), info.findViewById<TextView>(R.id.tv_permissions).text)

        info.findViewById<View>(R.id.iv_delete).performClick()
        shownDialog<ConfirmDialog>().binding.tvConfirm.performClick()
        waitFor("deleted") { info.isFinishing }
        // Al keeps Bo, marked deleted.
        assertTrue(JsonParser.parseString(TestBackend.call("friend/list", token = al.token)).asJsonObject["list"].asJsonArray.single().asJsonObject["deleteAt"].asLong > 0)
    }

    @Test
    fun friendsWhoLeftStayMarked() {
        val al = TestBackend.account("13800003103", "Al")
        val cy = TestBackend.account("13800003104", "Cy")
        val bo = TestBackend.signIn("13800003105", "Bo")
        // Dora asked Bo first and still waits; Bo accepted Al's and Cy's later requests.
        TestBackend.call("friend/apply", mapOf("friendId" to bo.userId), TestBackend.account("13800003106", "Dora").token)
        befriend(al, bo)
        befriend(cy, bo)
        // Al and Cy wrote to Bo; then Al deleted him and Cy unregistered.
        EMChatServer.get().send(EMMessage.createTxtSendMessage("bye", bo.userId.toString()).apply { from = al.userId.toString() })
        EMChatServer.get().send(EMMessage.createTxtSendMessage("bye too", bo.userId.toString()).apply { from = cy.userId.toString() })
        TestBackend.call("friend/delete", mapOf("friendId" to bo.userId), al.token)
        TestBackend.call("user/unregister", token = cy.token)

        // My friends: Cy, who tells he has unregistered.
        FriendManager.getInstance().refreshFriendList()
        val friends = Robolectric.buildActivity(MyFriendActivity::class.java).setup().get()
        val rows = friends.findViewById<RecyclerView>(R.id.rv_friend_list)
        waitFor("Cy listed") { (rows.adapter as BaseQuickAdapter<*, *>).items.map { (it as FriendList.Info).nickname } == listOf("Cy") }
        rows.row(0).performClick()
        assertEquals(friends.getString(R.string.user_done_unregister), ScreenSteps.toastText())

        // The messages tab: the new friends row names Dora, who waits; Al's and Cy's conversations stay.
        val app = friends.application
        while (shadowOf(app).nextStartedActivity != null) Unit
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        main.findViewById<View>(R.id.tabBar).findViewWithTag<View>(MainActivity.TAB_MESSAGE).performClick()
        fun conversations() = main.findViewById<RecyclerView>(R.id.rv_msg_list)
        waitFor("the conversations") { conversations()?.adapter?.itemCount == 4 }
        assertEquals("Dora 请求添加你为好友", conversations().row(0).findViewById<TextView>(R.id.tv_msg).text.toString())
        // Each opens as a chat with its name (no details for Al, who deleted Bo) and its history; a text typed and sent there is refused with the app's tip, shown below.
        for ((friend, tip) in listOf(al to "该用户和你为非好友关系，请重新添加！", cy to "该用户已注销账号")) {
            (2..3).map { conversations().row(it) }.single { it.findViewById<TextView>(R.id.tv_name).text == friend.nickname }.performClick()
            val chat = next(main) as ChatActivity
            waitFor("${friend.nickname}'s name") { chat.findViewById<TextView>(R.id.tv_title).text == friend.nickname }
            assertEquals(friend == al, chat.findViewById<View>(R.id.iv_detail).visibility == View.GONE)
            val layout = (chat.supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout
            val list = layout.chatMessageListLayout
            fun shown(i: Int) = list.listView.shownRow(i).run { isShown && height > 0 }
            waitFor("the history") { list.messages.isNotEmpty() }
            assertTrue(shown(0))
            val input = layout.chatInputMenu.primaryMenu.editText
            touch(input)
            input.setText("still there?")
            input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
            waitFor("the tip") { list.messages.any { it.getStringAttribute("title", "") == tip } }
            assertTrue(shown(list.messages.indexOfFirst { it.getStringAttribute("title", "") == tip }))
            chat.finish()
        }
        EMClient.getInstance().logout(true)
    }
}
