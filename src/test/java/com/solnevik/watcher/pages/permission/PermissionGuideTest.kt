package com.solnevik.watcher.pages.permission

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.adapter.PermissionGroupListAdapter
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.pages.friend.ScreenSteps.shownRow
import com.solnevik.watcher.touch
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

/** A permission guide left for the phone's settings goes on to its next step on the way back; its own class, as the app's count of shown pages must start from none. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PermissionGuideTest {

    @Test
    fun backFromTheSettingsTheNotificationGuideGoesOnAndCloses() {
        TestBackend.signIn("13900000711")
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(PermissionListActivity::class.java, Intent(app, PermissionListActivity::class.java).putExtra("source", 1)).setup()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val rows = list.get().findViewById<RecyclerView>(R.id.rlv_permission_list)
        touch(rows.shownRow((rows.adapter as PermissionGroupListAdapter).items.indexOfFirst { it.type == PermissionType.NOTIFICATION_PERMISSION }))
        val guide = Robolectric.buildActivity(RequestPermissionSecondActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
        list.pause().stop()
        // The user goes to the phone's settings and comes back.
        guide.pause().stop()
        guide.restart().resume()
        ShadowLooper.idleMainLooper()
        nextPage(guide.get())
        assertTrue(guide.get().isFinishing)
    }
}
