package com.solnevik.watcher.pages.widget

import android.app.Activity
import android.view.View
import com.solnevik.watcher.R
import com.solnevik.watcher.pages.widget.dialog.AddWidgetDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The widget gallery lists the four widgets; each opens the add-widget guide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WidgetGalleryTest {

    @Test
    fun galleryListsFourWidgetsAndOpensTheGuide() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WidgetActivity.start(from)
        val page = Robolectric.buildActivity(WidgetActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val previews = listOf(R.id.iv_location_middle, R.id.iv_location_small, R.id.iv_track, R.id.iv_anniversary)
        previews.forEach { assertTrue(page.findViewById<View>(it).isShown) }

        page.findViewById<View>(R.id.iv_track).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        assertTrue(guide.findViewById<View>(R.id.tv_confirm).isShown)
    }
}
