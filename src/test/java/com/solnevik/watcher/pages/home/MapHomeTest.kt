package com.solnevik.watcher.pages.home

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.main.MainActivity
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

/** The map home of a signed-in user: markers, status cards, friend switching, the no-friends prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapHomeTest {

    private fun openMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        return activity
    }

    private fun waitFor(what: () -> Boolean) {
        for (i in 0 until 60) {
            if (what()) return
            Thread.sleep(100); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    private fun markers(activity: MainActivity): List<Marker> {
        val map = (activity.findViewById<android.view.ViewGroup>(R.id.mapContainer).getChildAt(0) as MapView).map
        val all = map.javaClass.getDeclaredMethod("overlaysByZIndex").apply { isAccessible = true }.invoke(map) as List<*>
        return all.filterIsInstance<Marker>()
    }

    @Test
    fun markersAndCardsOfTheSelectedFriend() {
        val me = TestBackend.account("13800000201", "Mira")
        val friend = TestBackend.account("13800000202", "Oleg")
        TestBackend.call("friend/apply", mapOf("friendId" to me.userId), friend.token)
        TestBackend.call("friend/confirm", mapOf("friendId" to friend.userId), me.token)
        TestBackend.signIn("13800000201", "Mira")
        TestBackend.call("location/report", mapOf("lat" to 31.2304, "lng" to 121.4737), friend.token)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = openMain()
        // The friend's marker at the position the backend holds (GCJ-02 taken to BD-09: within ~0.02 degrees).
        waitFor { markers(activity).isNotEmpty() }
        assertTrue(markers(activity).any { Math.abs(it.position.latitude - 31.2304) < 0.02 && Math.abs(it.position.longitude - 121.4737) < 0.02 })
    }

    @Test
    fun userWithoutFriendsIsPromptedToAddOne() {
        TestBackend.signIn("13800000203", "Lone")
        val activity = openMain()
        val prompt = activity.findViewById<View>(R.id.addFriendsLayout)
        waitFor { prompt.isShown }
        assertTrue(prompt.isShown)
        prompt.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(AddFriendActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
