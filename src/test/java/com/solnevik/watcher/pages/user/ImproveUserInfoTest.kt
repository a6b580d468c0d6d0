package com.solnevik.watcher.pages.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.R
import com.solnevik.watcher.touch
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.pages.login.EmptyLoginActivity
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.waitFor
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** After login: a new account completes its profile and picks its source; a returning one goes straight to the main screen (or the tracker landing left unanswered). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ImproveUserInfoTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    private fun nextStarted(activity: Activity): Intent? {
        // The system's permission prompt (no component) is no screen of the app.
        repeat(200) { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { return it }; idle(); Thread.sleep(50) }
        return null
    }

    @Test
    fun aNewUserFromTheLauncherCompletesItsProfileAndPicksItsSourceOnce() {
        val phone = "13900000201"
        val server = TestBackend.server
        // Earlier tests' screens (never destroyed) stay in the app's static stack; this run starts with none.
        (ActivityStack.instance.getActivityList() as MutableList).clear()
        // First run: consent starts the tracker, whose activation answer knows no ad source for this device.
        var page = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (page !is EmptyLoginActivity) page = open(nextStarted(page)!!)
        page.findViewById<View>(R.id.tv_agree).performClick()
        waitFor("the activation answer") { CacheUtils.adChannel == 0 }
        page = open(nextStarted(page)!!)
        if (page !is LoginActivity) {
            page.findViewById<View>(R.id.tv_skip).performClick()
            page = open(nextStarted(page)!!)
        }
        page.findViewById<CheckBox>(R.id.cb_read_privacy_policy).isChecked = true
        page.findViewById<View>(R.id.iv_login_phone).performClick()
        idle()
        val sms = ShadowDialog.getLatestDialog()
        sms.findViewById<EditText>(R.id.et_phone).setText(phone)
        sms.findViewById<View>(R.id.tv_send_code).performClick()
        waitFor("the SMS code") { server.lastSmsCode(phone) != null }
        sms.findViewById<EditText>(R.id.et_code).setText(server.lastSmsCode(phone))
        page = open(nextStarted(page)!!)
        assertTrue(page.javaClass.simpleName, page is ImproveUserInfoActivity)

        page.findViewById<EditText>(R.id.et_username).setText("Bea")
        touch(page.findViewById(R.id.sl_avatar))
        idle()
        val avatars = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rlv_avatar)
        waitFor("the avatars") { avatars.childCount > 0 }
        avatars.getChildAt(0).performClick()
        idle()
        touch(page.findViewById(R.id.ll_girl))
        page.findViewById<View>(R.id.lv_work).performClick()
        page.findViewById<View>(R.id.tv_complete).performClick()

        // The source picker; the choice reaches the server from the main screen it opens.
        val picker = open(nextStarted(page)!!)
        assertTrue(picker.javaClass.simpleName, picker is TrackerActivity)
        picker.findViewById<View>(R.id.lv_xhs).performClick()
        open(nextStarted(picker)!!)
        val saved = Gson().fromJson(TestBackend.call("user/info", token = CacheUtils.token), User::class.java)
        waitFor("the choice on the server") { server.channelChoices[saved.userId] == 103 }
        assertEquals("Bea", saved.nickname)
        assertEquals(2, saved.sex)
        // The chosen avatar, fetched and stored again under the user's own folder.
        assertTrue(saved.avatar, "/files/watcher/${saved.userId}/" in saved.avatar && saved.avatar.endsWith("_avatar.jpg"))
        assertEquals(false, saved.isRegister)
        // Started again, the returning user is not asked again.
        val (seen, next) = launch()
        assertEquals(listOf("EmptySplashActivity", "SplashActivity"), seen)
        assertEquals(".pages.main.MainActivity", next?.component?.shortClassName)
    }

    /** From the launcher (with [link] as its data) to the first main screen started; the screens opened on the way. */
    private fun launch(link: String? = null): Pair<List<String>, Intent?> {
        (ActivityStack.instance.getActivityList() as MutableList).clear()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(link?.let(android.net.Uri::parse))
        var activity = open(intent)
        val seen = mutableListOf(activity.javaClass.simpleName)
        var next = nextStarted(activity)
        while (next != null && seen.size < 4 && !next.component!!.className.endsWith("MainActivity")) {
            activity = open(next)
            seen += activity.javaClass.simpleName
            next = nextStarted(activity)
        }
        return seen to next
    }

    @Test
    fun returningUserGoesFromTheLauncherStraightToTheMainScreen() {
        TestBackend.signIn("13900000202")
        val (seen, next) = launch()
        assertEquals(listOf("EmptySplashActivity", "SplashActivity"), seen)
        assertEquals(".pages.main.MainActivity", next?.component?.shortClassName)
    }

    @Test
    fun aReturningUserWhoLeftTheSourceChoiceUnansweredLandsThereAgain() {
        TestBackend.signIn("13900000204")
        // The tracker landing, as the main screen opens it on the first activation, left without a choice.
        Robolectric.buildActivity(TrackerActivity::class.java).setup()
        (ActivityStack.instance.getActivityList() as MutableList).clear()
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        repeat(2) { activity = open(nextStarted(activity)!!) }
        assertTrue(activity.javaClass.simpleName, activity is TrackerActivity)
        activity.findViewById<View>(R.id.lv_tiktok).performClick()
        val main = nextStarted(activity)!!
        assertEquals(".pages.main.MainActivity", main.component!!.shortClassName)
        assertEquals(101, main.getIntExtra("source", 0))
    }

    @Test
    fun aLinkGivenToTheLauncherIsRoutedAfterLogin() {
        TestBackend.signIn("13900000203")
        val (_, first) = launch("ylwatcher://friendRequest?tab=${MainActivity.TAB_MESSAGE}&friendId=42")
        // The main screen, and the link routed to it.
        val started = listOf(first, shadowOf(app).nextStartedActivity)
        assertEquals(listOf(".pages.main.MainActivity", ".pages.main.MainActivity"), started.map { it?.component?.shortClassName })
        val routed = started.single { it!!.getBooleanExtra("friendRequest", false) }!!
        assertEquals(MainActivity.TAB_MESSAGE, routed.getStringExtra("tab"))
        assertEquals("42", routed.getStringExtra("friendId"))
    }
}
