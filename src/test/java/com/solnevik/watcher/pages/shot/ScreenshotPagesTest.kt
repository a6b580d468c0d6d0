package com.solnevik.watcher.pages.shot

import com.solnevik.watcher.click
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.requestsReceived
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.touch
import com.solnevik.watcher.waitFor
import com.solnevik.watcher.TestBackend
import androidx.viewpager2.widget.ViewPager2
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solnevik.watcher.R
import com.solnevik.watcher.pages.permission.PermissionListActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.mc.fastkit.dialog.DialogManager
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

/** The screenshot guide leads to the remote screenshot, which sends an unpaid user to the VIP page; a paid one pages through the friends, seeing the phone of who shows the screen and asking who does not (an iPhone's gets the iOS help; the permission tips close); the iOS troubleshooting page answers its tutorial button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenshotPagesTest {

    @Test
    fun theGuideLeadsToTheScreenshotWhichAsksAnUnpaidUserForVip() {
        TestBackend.befriend(TestBackend.signIn("13800004911"), TestBackend.account("13800004912"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScreenshotGuideActivity.start(host)
        val guide = nextPage(host)
        touch(guide.findViewById(R.id.btn_next))
        assertTrue(CacheUtils.isShownScreenshotGuide)
        assertTrue(guide.isFinishing)

        val shot = nextPage(guide)
        assertEquals(View.VISIBLE, shot.findViewById<View>(R.id.lv_not_vip).visibility)
        touch(shot.findViewById(R.id.tv_shot))
        assertEquals(VipNewActivity::class.java.name, shadowOf(shot).nextStartedActivity.component!!.className)

        IOSScreenshotTroubleshootActivity.start(host)
        val help = nextPage(host)
        click(help.findViewById(R.id.btn_view_tutorial))
        assertEquals("Android没这个权限，暂无法查看", ((ShadowToast.getLatestToast()?.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast()).toString())
    }

    @Test
    fun aPaidUserSeesTheFriendWhoShowsTheScreenAndAsksTheOneWhoDoesNot() {
        val me = TestBackend.account("13800004901", "Me")
        TestBackend.makeVip(me)
        val al = TestBackend.account("13800004902", "Al").also { TestBackend.befriend(me, it) }
        TestBackend.befriend(me, TestBackend.account("13800004903", "Bo"))
        TestBackend.call("friend/permissions", mapOf("sensScreenShot" to false, "client" to "ios"), al.token) // from Al's iPhone
        TestBackend.signIn("13800004901", "Me")
        signInToChat(me)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScreenshotActivity.start(host)
        val shot = nextPage(host)
        val friends = shot.findViewById<ViewPager2>(R.id.vp_user)
        waitFor("both friends") { friends.adapter?.itemCount == 2 }
        fun show(name: String) = friends.setCurrentItem((friends.adapter as ScreenshotActivity.UserAdapter).items.indexOfFirst { it.nickname == name }, false)
        fun shown(id: Int) = shot.findViewById<View>(id).visibility == View.VISIBLE

        // Bo lets the screen be seen: his phone's preview; the shot asks nothing more.
        show("Bo")
        assertTrue(shown(R.id.shotPreview) && !shown(R.id.permissionLayout) && !shown(R.id.tv_ios_help) && !shot.findViewById<View>(R.id.tv_setup).isShown)
        assertEquals("Bo", shot.findViewById<TextView>(R.id.tv_status).text.toString())
        touch(shot.findViewById<View>(R.id.shotPreview).findViewById(R.id.iv_image))
        click(shot.findViewById(R.id.tv_shot))
        assertEquals(null, shadowOf(shot).nextStartedActivity)

        // Al does not: the shot asks him for it in chat; his iPhone gets the iOS help.
        show("Al")
        assertTrue(shown(R.id.permissionLayout) && !shown(R.id.shotPreview) && shown(R.id.tv_ios_help))
        touch(shot.findViewById(R.id.tv_setup))
        assertEquals(PermissionListActivity::class.java.name, shadowOf(shot).nextStartedActivity.component!!.className)
        touch(shot.findViewById(R.id.tv_shot))
        assertEquals(listOf(20), requestsReceived(me, al))
        // The iOS help opens; the permission tips close.
        touch(shot.findViewById(R.id.tv_ios_help))
        assertTrue(DialogManager.instance.dialogs.last() is IosShortcutHelpDialog)
        touch(shot.findViewById(R.id.iv_close_perm_tips))
        assertFalse(shown(R.id.permTipsLayout))
    }
}
