package com.solnevik.watcher.pages.protection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.touch
import com.solnevik.watcher.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** App password: set, changed, asked for on the next launch (wrong refused, right goes on with the launch's link), reset by a friend's unlock message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppPasswordTest {

    private val app = RuntimeEnvironment.getApplication()
    private val keys = listOf(R.id.tv11, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9)

    private fun idle(ms: Long = 10_000) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get().also { idle() }

    /** Taps the keypad's digit keys. */
    private fun Activity.type(pin: String) = pin.forEach {
        findViewById<View>(keys[it - '0']).performClick()
        idle(200)
    }

    private fun next(activity: Activity): Intent? {
        repeat(100) { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { return it }; idle(); Thread.sleep(50) }
        return null
    }

    @Test
    fun setChangeAndVerifyOnTheNextLaunch() {
        val friend = TestBackend.account("13900000602", "Dan")
        val user = TestBackend.signIn("13900000601")
        // Unpaid and without friends the switch does not turn the password on.
        val home = open(Intent(app, AppPswHomeActivity::class.java))
        touch(home.findViewById(R.id.sb_option_startup))
        idle()
        assertTrue(next(home)!!.component!!.className.let { it.endsWith("AddFriendActivity") || it.endsWith("VipNewActivity") })
        assertNull(CacheUtils.appPsw)

        val settings = open(Intent(app, AppPswSettingsActivity::class.java))
        settings.type("1357")
        settings.type("1357")
        assertEquals("1357", CacheUtils.appPsw)
        assertTrue(settings.isFinishing)

        val change = open(Intent(app, AppPswChangeActivity::class.java))
        change.type("1357")
        change.type("2468")
        change.type("2468")
        assertEquals("2468", CacheUtils.appPsw)

        // A launch with a link: a wrong password refused, the right one goes on to the main screen and the link.
        var activity = launch("ylwatcher://friendRequest?tab=${MainActivity.TAB_MESSAGE}&friendId=42")
        activity.type("1111")
        assertEquals(activity.getString(R.string.app_psw_input_error), activity.findViewById<TextView>(R.id.tv_psw_tips).text.toString())
        assertNull(shadowOf(activity).nextStartedActivity?.takeIf { it.component != null })
        activity.type("2468")
        val started = listOf(next(activity), next(activity))
        assertEquals(listOf(".pages.main.MainActivity", ".pages.main.MainActivity"), started.map { it?.component?.shortClassName })
        assertEquals("42", started.single { it!!.getBooleanExtra("friendRequest", false) }!!.getStringExtra("friendId"))

        // Forgotten: the reset page; a friend's unlock message shows the password and lets the app go on.
        activity = launch(null)
        activity.findViewById<View>(R.id.tv_forgot_psw).performClick()
        idle()
        val resetIntent = next(activity)!!
        assertEquals(".pages.protection.AppPswRestActivity", resetIntent.component!!.shortClassName)
        val reset = open(resetIntent)
        var online = false
        EMClient.getInstance().login(user.userId.toString(), user.imPassword, object : EMCallBack {
            override fun onSuccess() { online = true }
            override fun onError(code: Int, error: String?) {}
        })
        waitFor("signed in to chat") { online }
        EMChatServer.get().send(EMMessage.createTxtSendMessage("忘记密码解锁", user.userId.toString()).apply { from = friend.userId.toString() })
        waitFor("the password shown") { ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(R.id.pswLayout) != null }
        val unlock = ShadowDialog.getLatestDialog()
        assertEquals("2468", unlock.findViewById<ViewGroup>(R.id.pswLayout).children.filterIsInstance<TextView>().joinToString("") { it.text })
        unlock.findViewById<View>(R.id.tv_ok).performClick()
        waitFor("the reset page closed") { reset.isFinishing }
        shadowOf(activity).receiveResult(resetIntent, shadowOf(reset).resultCode, shadowOf(reset).resultIntent)
        idle()
        assertEquals(".pages.main.MainActivity", next(activity)?.component?.shortClassName)
    }

    /** From the launcher (with [link] as its data) to the password page. */
    private fun launch(link: String?): Activity {
        while (shadowOf(app).nextStartedActivity != null) Unit
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(link?.let(Uri::parse)))
        while (activity !is AppPswVerifyActivity) activity = open(next(activity)!!)
        return activity
    }
}
