package com.solnevik.watcher.pages.shot

import com.solnevik.watcher.click
import com.solnevik.watcher.nextPage
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solnevik.watcher.R
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The screenshot guide leads to the remote screenshot, which sends an unpaid user to the VIP page; the iOS troubleshooting page answers its tutorial button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenshotPagesTest {

    @Test
    fun theGuideLeadsToTheScreenshotWhichAsksAnUnpaidUserForVip() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScreenshotGuideActivity.start(host)
        val guide = nextPage(host)
        click(guide.findViewById(R.id.btn_next))
        assertTrue(CacheUtils.isShownScreenshotGuide)
        assertTrue(guide.isFinishing)

        val shot = nextPage(guide)
        assertEquals(View.VISIBLE, shot.findViewById<View>(R.id.lv_not_vip).visibility)
        click(shot.findViewById(R.id.tv_shot))
        assertEquals(VipNewActivity::class.java.name, shadowOf(shot).nextStartedActivity.component!!.className)

        IOSScreenshotTroubleshootActivity.start(host)
        val help = nextPage(host)
        click(help.findViewById(R.id.btn_view_tutorial))
        assertEquals("Android没这个权限，暂无法查看", ((ShadowToast.getLatestToast()?.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast()).toString())
    }
}
