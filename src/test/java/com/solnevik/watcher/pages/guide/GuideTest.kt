package com.solnevik.watcher.pages.guide

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.watcher.R
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.utils.CacheUtils
import org.junit.Assert.assertEquals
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

/** The guide after consent: "next" through its pages to the login page; "skip" goes there at once. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GuideTest {

    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    @Test
    fun nextThroughThePagesReachesLoginAndSkipGoesThereAtOnce() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get().also { idle() }
        val pager = guide.findViewById<ViewPager2>(R.id.viewPager)
        val pages = pager.adapter!!.itemCount
        repeat(pages - 1) {
            touch(guide.findViewById(R.id.ll_next))
            idle()
            assertEquals(it + 1, pager.currentItem)
            assertEquals(null, shadowOf(guide).nextStartedActivity?.takeIf { i -> i.component != null })
        }
        assertEquals(guide.getString(R.string.start_your_linkup_journey), guide.findViewById<android.widget.TextView>(R.id.tv_next).text.toString())
        assertEquals(false, guide.findViewById<View>(R.id.iv_arrow).isShown)
        LoginActivity.lastClickTime = 0
        touch(guide.findViewById(R.id.ll_next))
        idle()
        assertEquals(".pages.login.LoginActivity", shadowOf(guide).nextStartedActivity.component!!.shortClassName)
        assertEquals(4, CacheUtils.guideIndex)

        val again = Robolectric.buildActivity(GuideActivity::class.java).setup().get().also { idle() }
        LoginActivity.lastClickTime = 0
        again.findViewById<View>(R.id.tv_skip).performClick()
        idle()
        assertEquals(".pages.login.LoginActivity", shadowOf(again).nextStartedActivity.component!!.shortClassName)
    }
}
