package com.solnevik.watcher.pages.main

import android.content.Intent
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.home.MapFragment
import com.solnevik.watcher.pages.im.MsgListFragment
import com.solnevik.watcher.pages.mine.MineFragment
import com.solnevik.watcher.pages.more.MoreFragment
import com.solnevik.watcher.touch
import android.widget.TextView
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.report.KeepAliveManager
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A signed-in user on the main screen: its four tabs, switched by a finger on the tab bar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenTest {

    @Test
    fun mainScreenShowsFourTabsAndSwitchesAfterItsStartUpTasks() {
        val user = TestBackend.signIn("13800000101", "Mira")
        val asker = TestBackend.account("13800000102", "Oleg")
        TestBackend.call("friend/apply", mapOf("friendId" to user.userId), asker.token)
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        val unread = activity.findViewById<TextView>(R.id.tv_im_num)
        for (i in 0 until 50) {
            if (unread.isShown && HxImHelper.instance.isLoggedIn()) break
            Thread.sleep(100); ShadowLooper.idleMainLooper()
        }
        assertEquals("1", unread.text.toString())
        assertTrue(HxImHelper.instance.isLoggedIn())
        assertTrue(KeepAliveManager.isForegroundActive())

        val pages = listOf<Class<out androidx.fragment.app.Fragment>>(MapFragment::class.java, MsgListFragment::class.java, MoreFragment::class.java, MineFragment::class.java)
        fun shown() = activity.supportFragmentManager.fragments.single { it.isResumed && it.javaClass in pages }.javaClass
        assertEquals(MapFragment::class.java, shown())
        val tabs = mapOf(MainActivity.TAB_MESSAGE to MsgListFragment::class.java, MainActivity.TAB_MORE to MoreFragment::class.java,
            MainActivity.TAB_MINE to MineFragment::class.java, MainActivity.TAB_GUARD to MapFragment::class.java)
        val bar = activity.findViewById<android.view.View>(R.id.tabBar)
        for ((tab, page) in tabs) {
            touch(bar.findViewWithTag(tab))
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            assertEquals(page, shown())
        }
    }
}
