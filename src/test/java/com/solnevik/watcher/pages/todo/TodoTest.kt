package com.solnevik.watcher.pages.todo

import com.solnevik.watcher.waitFor
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.adapter.TodoListAdapter
import com.solnevik.watcher.pages.todo.dialog.EditTodoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The to-do page opened from "more": add, refuse an empty one, edit, complete, delete; kept by the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TodoTest {

    private fun todos(token: String) = JsonParser.parseString(TestBackend.call("todo/list", token = token)).asJsonObject
        .getAsJsonArray("importantAndUrgent").map { it.asJsonObject }

    @Test
    fun addEditCompleteDeleteATodo() {
        TestBackend.server
        val me = TestBackend.signIn("13800005001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TodoActivity.start(host)
        val activity = Robolectric.buildActivity(TodoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() as FragmentActivity
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as TodoFragment
        val list = activity.findViewById<RecyclerView>(R.id.rlv_important_and_urgent)
        fun dialog() = page.childFragmentManager.findFragmentByTag("EditTodoDialog") as EditTodoDialog?
        fun dialogView(id: Int) = dialog()!!.dialog!!.findViewById<View>(id)
        fun items() = (list.adapter as TodoListAdapter).items
        fun row(id: Int) = list.getChildAt(0).findViewById<View>(id)

        // An empty title is refused: nothing is sent and the dialog stays.
        activity.findViewById<View>(R.id.iv_add).performClick()
        waitFor("the add dialog") { dialog()?.dialog?.isShowing == true }
        dialogView(R.id.iv_complete).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(dialog()!!.dialog!!.isShowing)
        assertEquals(0, todos(me.token).size)

        // A text that reads as JSON stays the to-do's text.
        (dialogView(R.id.et_content) as EditText).setText("[1, 2]")
        dialogView(R.id.iv_complete).performClick()
        waitFor("the new to-do in the list") { dialog() == null && items().size == 1 && list.childCount == 1 }
        assertEquals("[1, 2]", todos(me.token).single()["content"].asString)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        row(R.id.rl_content).performClick()
        waitFor("the edit dialog") { dialog()?.dialog?.isShowing == true }
        (dialogView(R.id.et_content) as EditText).setText("Buy oat milk")
        dialogView(R.id.iv_complete).performClick()
        waitFor("the edited to-do") { dialog() == null && todos(me.token).single()["content"].asString == "Buy oat milk" }

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        row(R.id.iv_finish).performClick()
        waitFor("the to-do completed") { todos(me.token).single()["isFinish"].asBoolean }

        row(R.id.tv_delete).performClick()
        waitFor("the to-do deleted") { todos(me.token).isEmpty() && items().isEmpty() }
    }

    @Test
    fun aFriendsTodoIsListedButNotEditable() {
        TestBackend.server
        val me = TestBackend.signIn("13800005002")
        val friend = TestBackend.account("13800005003", "Friend")
        TestBackend.befriend(me, friend, relation = 1)
        TestBackend.call("todo/edit", mapOf("content" to "Call mum", "listType" to 2, "isFinish" to false), friend.token)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TodoActivity.start(host)
        val activity = Robolectric.buildActivity(TodoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() as FragmentActivity
        val list = activity.findViewById<RecyclerView>(R.id.rlv_important_not_urgent)
        waitFor("the friend's to-do") { (list.adapter as TodoListAdapter).items.size == 1 && list.getChildAt(0)?.findViewById<View>(R.id.tv_content) != null }
        val row = list.getChildAt(0)
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.iv_finish).visibility)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        row.findViewById<View>(R.id.rl_content).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as TodoFragment
        assertEquals(null, page.childFragmentManager.findFragmentByTag("EditTodoDialog"))
        assertEquals(activity.getString(R.string.friend_todo_not_clickable), (ShadowToast.getLatestToast().view as TextView).text.toString())
    }
}
