package com.solnevik.watcher.pages.friend

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.JsonParser
import com.mc.fastkit.dialog.DialogManager
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.TestBackend.befriend
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.waitFor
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A friend's info page from my friends: remark, relation and permissions changed and saved; the friend deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FriendInfoTest {

    private inline fun <reified T> shownDialog() = DialogManager.instance.dialogs.last() as T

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

        info.findViewById<View>(R.id.rl_remark).performClick()
        shownDialog<UpdateUsernameDialog>().binding.apply { etUsername.setText("Sis"); tvConfirm.performClick() }
        info.findViewById<View>(R.id.rl_relation).performClick()
        shownDialog<UpdateRelationDialog>().binding.apply { relationButton.findViewById<View>(R.id.label_relatives).performClick(); tvConfirm.performClick() }
        info.findViewById<View>(R.id.ll_permissions).performClick()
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
        assertEquals(0, JsonParser.parseString(TestBackend.call("friend/list", token = al.token)).asJsonObject["list"].asJsonArray.size())
    }
}
