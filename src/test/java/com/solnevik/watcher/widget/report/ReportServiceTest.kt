package com.solnevik.watcher.widget.report

import com.solnevik.watcher.requestedService
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own location service, run from its intent: the device's fix reaches the backend for the friend. */
@RunWith(RobolectricTestRunner::class)
class ReportServiceTest {

    @Test
    fun reportServiceRunsFromItsIntentAndReportsTheFix() {
        val app = RuntimeEnvironment.getApplication()
        val friend = TestBackend.account("13700000006")
        val me = TestBackend.signIn("13700000005")
        TestBackend.befriend(friend, me, relation = 0)
        FriendManager.instance.updateFriendList()
        waitFor("the friend list fetched") { KeepAliveManager.hasMatchedFriends() }
        // Without location permission the engine picks the app's own location service once the friend is known.
        val request = requestedService(ReportService::class.java)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildService(ReportService::class.java, request).create().startCommand(0, 1)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2304; longitude = 121.4737; accuracy = 8f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        waitFor("the fix reported") { TestBackend.call("track/days", mapOf("friendId" to me.userId), friend.token).length > 2 }
    }
}
