package com.solnevik.watcher.pages.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.waitFor
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.widget.WidgetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The mine tab and the pages it opens: about, contact, data security, widgets, the VIP card, feedback, map settings, auto-report settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MineScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the screen that [start] starts from a plain activity, as the app's own start(...) does. */
    private fun open(start: (Activity) -> Unit): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        val intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) }
    }

    @Test
    fun mineEntriesOpenTheirPages() {
        TestBackend.signIn("13800000401", "Mira")
        MainActivity.start(app, MainActivity.TAB_MINE) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // Started for the mine tab, the main screen shows it without a tap.
        assertTrue(main.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed })
        touch(main.findViewById<View>(R.id.tabBar).findViewWithTag(MainActivity.TAB_MINE))
        while (shadowOf(main).nextStartedActivity != null) Unit
        // The VIP card of a user without friends leads to adding one.
        val entries = listOf(R.id.tv_about to AboutUsActivity::class.java, R.id.tv_contact to ContactUsActivity::class.java,
            R.id.tv_security to DataSecurityActivity::class.java, R.id.tv_widget to WidgetActivity::class.java, R.id.cl_normal to AddFriendActivity::class.java)
        for ((id, page) in entries) {
            touch(main.findViewById(id))
            val next = shadowOf(main).nextStartedActivity
            assertEquals(page.name, next?.component?.className)
            Robolectric.buildActivity(Class.forName(page.name).asSubclass(Activity::class.java), next).setup()
        }
    }

    @Test
    fun feedbackIsRefusedWhenTooShortAndSubmittedOtherwise() {
        TestBackend.signIn("13800000402", "Mira")
        val about = open { AboutUsActivity.start(it) }
        about.findViewById<View>(R.id.tv_feedback).performClick()
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        val submit = page.findViewById<View>(R.id.tv_submit)
        submit.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        page.findViewById<EditText>(R.id.et_content).setText("bad")
        Thread.sleep(600)
        submit.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(page.isFinishing)
        assertTrue(TestBackend.server.feedback.isEmpty())

        page.findViewById<EditText>(R.id.et_content).setText("The map shows my friend well")
        page.findViewById<EditText>(R.id.et_contact).setText("13800000402")
        Thread.sleep(600)
        submit.performClick()
        waitFor("the feedback sent") { page.isFinishing }
        assertEquals("The map shows my friend well", TestBackend.server.feedback.single()["content"])
    }

    @Test
    fun satelliteMapStaysLockedForAnUnpaidUser() {
        val me = TestBackend.account("13800000404", "Mira")
        val friend = TestBackend.account("13800000405", "Oleg")
        TestBackend.befriend(friend, me, relation = 0)
        TestBackend.signIn("13800000404", "Mira")
        val page = open { MapSettingsActivity.start(it) }
        page.findViewById<View>(R.id.iv_satellite_map).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(page.findViewById<View>(R.id.fl_classics_map).isSelected)
        assertFalse(page.findViewById<View>(R.id.fl_satellite_map).isSelected)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun autoReportSettingsAreSavedAndReadBack() {
        val me = TestBackend.account("13800000406", "Mira")
        val friend = TestBackend.account("13800000407", "Oleg")
        TestBackend.befriend(friend, me, relation = 0)
        val token = TestBackend.signIn("13800000406", "Mira").token
        MainActivity.start(app, MainActivity.TAB_MINE) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the chat sign-in") { HxImHelper.instance.isLoggedIn() }
        main.findViewById<View>(R.id.tabBar).findViewWithTag<View>(MainActivity.TAB_MINE).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        while (shadowOf(main).nextStartedActivity != null) Unit
        // The notify-settings entry of the mine menu; its first switch (arrive / leave) of the stay group.
        fun stayLeave(): CompoundButton {
            main.findViewById<RecyclerView>(R.id.rv_menu).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val page = Robolectric.buildActivity(AutoReportSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val rows = page.findViewById<View>(R.id.trackStayView).findViewById<RecyclerView>(R.id.recyclerView)
            waitFor("the settings shown") { rows.findViewHolderForAdapterPosition(0) != null }
            return rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.sb_switch)
        }
        val first = stayLeave()
        val was = first.isChecked
        (first.parent as View).performClick()
        waitFor("the setting saved") { TestBackend.call("settings/autoReport", token = token).contains("\"imArrivalLeaveNotice\":${!was}") }
        val again = stayLeave()
        waitFor("the setting read back") { again.isChecked == !was }
    }
}
