package com.solnevik.watcher.pages.permission

import android.Manifest
import android.content.Intent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.adapter.PermissionGroupListAdapter
import com.solnevik.watcher.click
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.friend.ScreenSteps.shownRow
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.waitFor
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The permission page lists each permission with its state, and shows a newly granted one as done; the map home's abnormal bar leads there, and each row opens its guide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PermissionListTest {

    /** The location row (title rows carry no type). */
    private fun location(adapter: PermissionGroupListAdapter) = adapter.items.first { it.type == 0 && !it.isTitle }

    @Test
    fun listsEachPermissionAndItsState() {
        TestBackend.signIn("13900000701")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(PermissionListActivity::class.java, Intent(app, PermissionListActivity::class.java).putExtra("source", 1)).setup()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val list = page.get().findViewById<RecyclerView>(R.id.rlv_permission_list)
        val adapter = list.adapter as PermissionGroupListAdapter
        assertTrue(adapter.items.count { !it.isTitle } > 2)
        assertFalse(location(adapter).completed)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        page.pause().resume()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertTrue(location(adapter).completed)
        assertTrue(adapter.items.any { !it.isTitle && !it.completed })
    }

    @Test
    fun theMapHomesAbnormalBarLeadsToTheListWhoseRowsOpenTheirGuides() {
        val me = TestBackend.account("13900000702")
        TestBackend.befriend(TestBackend.account("13900000703"), me)
        TestBackend.signIn("13900000702")
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Permissions missing and the bar never closed today: it shows.
        val bar = main.findViewById<View>(R.id.ll_abnormal)
        waitFor("the abnormal bar") { bar.isShown }
        while (shadowOf(main).nextStartedActivity != null) Unit
        click(bar)
        val page = nextPage(main)
        val list = page.findViewById<RecyclerView>(R.id.rlv_permission_list)
        val items = (list.adapter as PermissionGroupListAdapter).items
        // A finger on each row, the last one too, opens its guide; six of them play an animation.
        val animated = items.indices.filter { !items[it].isTitle }.count { position ->
            touch(list.shownRow(position))
            val lottie = nextPage(page).findViewById<LottieAnimationView>(R.id.lottie_view)
            (1..40).any { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25); lottie.composition != null }
        }
        assertEquals(6, animated)
    }
}
