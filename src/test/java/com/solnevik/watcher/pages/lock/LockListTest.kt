package com.solnevik.watcher.pages.lock

import com.solnevik.watcher.waitFor
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.click
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.friend.ScreenSteps.shownRow
import com.solnevik.watcher.view.lock.LockScreenView
import com.solnevik.watcher.widget.im.HxImHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

/**
 * Locking a friend's phone (a VIP function). The friend's phone is the friend's account on the chat
 * server: this device's chat client signs in as the friend and the app handles what arrives.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LockListTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The lock page for [friend], as LockListActivity.start builds it for a friend (FriendAvatarClickDialog). */
    private fun open(friend: User): FragmentActivity = Robolectric.buildActivity(LockListActivity::class.java,
        Intent(app, LockListActivity::class.java).putExtra("friendId", friend.userId).putExtra("from", "test")).setup().get()

    private fun FragmentActivity.settings(): View? = supportFragmentManager.fragments.filterIsInstance<LockSettingsFragment>().firstOrNull()?.view

    /** A finger put on [view] and slid far to its right. */
    private fun slide(view: View) = touch(view) { view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5000f, 0f, 0)) }

    /** The lock screen shown over this device's apps, if any. */
    private fun lockScreen(): LockScreenView? = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        .views.filterIsInstance<LockScreenView>().firstOrNull()

    @Test
    fun unpaidTheFriendsLockSettingsShowTheVipEntry() {
        TestBackend.server
        val me = TestBackend.signIn("13800004101")
        val friend = TestBackend.account("13800004102", "Friend")
        TestBackend.befriend(me, friend, relation = 1)

        val activity = open(friend)
        val cards = activity.findViewById<ViewPager2>(R.id.vp_user)
        waitFor("the friend's card") { cards.adapter?.itemCount == 1 }
        waitFor("the lock settings") { activity.settings()?.findViewById<View>(R.id.lv_not_vip)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.settings()!!.findViewById<View>(R.id.tv_next).visibility)
    }

    @Test
    fun aFriendsPhoneLockedByTimeAndByQuestionIsUnlockedNowAndByTheRightAnswer() {
        TestBackend.server
        val me = TestBackend.signIn("13800004111", "Me")
        val friend = TestBackend.account("13800004112", "Friend")
        TestBackend.befriend(me, friend, relation = 1)
        TestBackend.makeVip(me)
        // The friend's app (its version, its usage-access, overlay and notification permissions) as it reports them; it may draw over other apps.
        TestBackend.call("friend/permissions", mapOf("av" to "1.6.7", "sysAppUse" to true, "sysFloatWindow" to true, "sysPush" to true), friend.token)
        ShadowSettings.setCanDrawOverlays(true)
        HxImHelper.instance.init(app) // the app's chat, as it starts once consent is given
        signInToChat(me)
        val list = open(friend)
        fun lockTime() = JsonParser.parseString(TestBackend.call("lock/list", token = me.token)).asJsonObject["list"].asJsonArray[0].asJsonObject["lockTime"].asLong

        /** The whole phone locked with the unlock settings' [tab], set up by [setUp]; the friend's phone answers the ping and gets the lock. */
        fun lock(tab: Int, setUp: (View) -> Unit): LockScreenView {
            waitFor("the lock images") { list.settings()?.findViewById<RecyclerView>(R.id.rv_lock_image)?.adapter?.itemCount == 5 }
            click(list.settings()!!.findViewById(R.id.lv_lock_phone))
            list.settings()!!.findViewById<EditText>(R.id.et_title).setText("Homework first")
            click(list.settings()!!.findViewById(R.id.tv_next))
            val unlockSettings = nextPage(list) as FragmentActivity
            touch(unlockSettings.findViewById(tab))
            val page = unlockSettings.supportFragmentManager.findFragmentByTag(if (tab == R.id.timeLayout) "f0" else "f1")!!.requireView()
            setUp(page)
            slide(page.findViewById<View>(R.id.lockActionView).findViewById(R.id.iv_thumb))
            signInToChat(friend)
            signInToChat(me)
            waitFor("the lock set") { unlockSettings.isFinishing && lockTime() > 0 }
            signInToChat(friend)
            waitFor("the lock on the friend's phone") { lockScreen() != null }
            return lockScreen()!!.also { assertEquals("Homework first", it.findViewById<TextView>(R.id.tv_user_title).text.toString()) }
        }

        // The preview of the phone's lock: its unlock button closes it; a finger reaches its other buttons too.
        waitFor("the lock images") { list.settings()?.findViewById<RecyclerView>(R.id.rv_lock_image)?.adapter?.itemCount == 5 }
        click(list.settings()!!.findViewById(R.id.lv_lock_phone))
        touch(list.settings()!!.findViewById(R.id.tv_preview))
        val preview = nextPage(list)
        val window = preview.findViewById<View>(R.id.lockedWindowLayout)
        touch(window.findViewById(R.id.btnUnlockScreen))
        assertTrue(preview.isFinishing)
        listOf(R.id.btnCall, R.id.btnMessage, R.id.ivCloseAnswer).forEach { touch(window.findViewById(it)) }
        touch(window)

        // By time, ten minutes; then "unlock now".
        val byTime = lock(R.id.timeLayout) { touch(it.findViewById(R.id.timeLayout2)) }
        assertEquals(View.VISIBLE, byTime.findViewById<View>(R.id.tv_unlock_time).visibility)
        signInToChat(me)
        waitFor("unlock now") { list.settings()!!.findViewById<TextView>(R.id.tv_next).text == list.getString(R.string.unlock_now) }
        assertEquals(false to true, list.settings()!!.findViewById<View>(R.id.et_title).isShown to list.settings()!!.findViewById<View>(R.id.lockedPreview).isShown)
        click(list.settings()!!.findViewById(R.id.tv_next))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        signInToChat(friend)
        signInToChat(me)
        waitFor("the lock lifted on the server") { lockTime() == 0L }
        signInToChat(friend)
        waitFor("the friend's phone unlocked") { lockScreen() == null }

        // By question: the friend answers wrong once, then right.
        signInToChat(me)
        val byQuestion = lock(R.id.questionLayout) { page ->
            // A system question fills the question; then back to my own.
            val system = JsonParser.parseString(TestBackend.call("lock/questions", token = me.token)).asJsonObject["list"].asJsonArray.map { it.asJsonObject["content"].asString }
            click(page.findViewById(R.id.tv_question_type))
            waitFor("a system question") { page.findViewById<EditText>(R.id.et_title).text.toString() in system }
            click(page.findViewById(R.id.tv_question_type))
            page.findViewById<EditText>(R.id.et_title).setText("Where are the keys?")
            listOf(R.id.optionLayout1, R.id.optionLayout2, R.id.optionLayout3, R.id.optionLayout4).zip(listOf("Desk", "Door", "Bag", "Car"))
                .forEach { (option, text) -> page.findViewById<View>(option).findViewById<EditText>(R.id.et_option).setText(text) }
            click(page.findViewById<View>(R.id.optionLayout3).findViewById(R.id.iv_select))
        }
        slide(byQuestion.findViewById(R.id.btnUnlockScreen))
        assertEquals("Where are the keys?", byQuestion.findViewById<TextView>(R.id.tvAnswerQuestion).text.toString())
        val answers = byQuestion.findViewById<RecyclerView>(R.id.rvLockQuestion)
        touch(answers.shownRow(0))
        assertNotNull(lockScreen())
        // A second after the wrong answer the question is open again, its rows unmarked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(app.getColor(R.color.appPrimary), answers.shownRow(0).findViewById<TextView>(R.id.tvQuestionContent).currentTextColor)
        touch(answers.shownRow(2))
        waitFor("the friend's phone unlocked") { lockScreen() == null }
        // The answers go back to the locker's phone, which they do not lock.
        signInToChat(me)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(lockScreen())
    }

    @Test
    fun aLockTheServerRefusesLeavesTheUnlockSettingsOpen() {
        TestBackend.server
        val me = TestBackend.signIn("13800004131", "Me")
        val friend = TestBackend.account("13800004132", "Friend")
        TestBackend.befriend(me, friend, relation = 1)
        TestBackend.makeVip(me)
        TestBackend.call("friend/permissions", mapOf("av" to "1.6.7", "sysAppUse" to true, "sysFloatWindow" to true, "sysPush" to true), friend.token)
        HxImHelper.instance.init(app)
        signInToChat(me)
        val list = open(friend)
        waitFor("the lock images") { list.settings()?.findViewById<RecyclerView>(R.id.rv_lock_image)?.adapter?.itemCount == 5 }
        click(list.settings()!!.findViewById(R.id.lv_lock_phone))
        list.settings()!!.findViewById<EditText>(R.id.et_title).setText("Homework first")
        click(list.settings()!!.findViewById(R.id.tv_next))
        val unlockSettings = nextPage(list) as FragmentActivity
        touch(unlockSettings.findViewById(R.id.timeLayout))
        val page = unlockSettings.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        touch(page.findViewById(R.id.timeLayout2))
        // Meanwhile the friend stops allowing locks: the friend's phone still answers, the server refuses the lock.
        TestBackend.call("friend/permissions", mapOf("sensLockPhone" to false), friend.token)
        slide(page.findViewById<View>(R.id.lockActionView).findViewById(R.id.iv_thumb))
        val loading = ShadowDialog.getLatestDialog()
        signInToChat(friend)
        signInToChat(me)
        waitFor("the answer") { !loading.isShowing }
        assertFalse(unlockSettings.isFinishing)
    }

    @Test
    fun onlyTheFriendWhoLockedThePhoneUnlocksIt() {
        TestBackend.server
        val locker = TestBackend.account("13800004121", "Locker")
        val other = TestBackend.account("13800004122", "Other")
        val me = TestBackend.signIn("13800004123", "Me")
        TestBackend.makeVip(locker)
        TestBackend.befriend(locker, me)
        TestBackend.befriend(other, me)
        ShadowSettings.setCanDrawOverlays(true)
        HxImHelper.instance.init(app)
        signInToChat(me)
        TestBackend.call("lock/relation", mapOf("friendId" to me.userId, "lockTitle" to "Sleep"), locker.token)
        waitFor("the lock") { lockScreen() != null }

        fun unlockFrom(user: User) {
            EMChatServer.get().send(EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
                from = user.userId.toString(); to = me.userId.toString(); addBody(EMCmdMessageBody("lockInfo"))
            })
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        }
        unlockFrom(other)
        assertNotNull(lockScreen())
        unlockFrom(locker)
        waitFor("unlocked") { lockScreen() == null }
    }
}
