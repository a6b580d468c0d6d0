package com.solnevik.watcher.manager.location

import com.solnevik.watcher.requestedService
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.location.tracking.TrackPointStore
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtrackingdemo.service.LocationTrackingService
import com.google.gson.JsonParser
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.widget.report.KeepAliveManager
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A signed-in user with a friend and location permission: the app starts the SDK, positions become the user's track. */
@RunWith(RobolectricTestRunner::class)
class TrackingInTheAppTest {

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(600) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); if (check()) return; Thread.sleep(30) }
        fail("timed out waiting for $what")
    }

    @Test
    fun positionsComeBackFromTheBackendAsTheUsersTrack() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TestBackend.server
        val me = TestBackend.signIn("13800004601")
        val friend = TestBackend.account("13800004602", "Friend")
        TestBackend.befriend(me, friend, relation = 1)

        // As the home screen does: the friend list, then the user refreshed (the engine decides again).
        FriendManager.getInstance().refreshFriendList()
        waitFor("the friend list") { KeepAliveManager.hasMatchedFriends() }
        UserDataManager.getInstance().update()
        // The app asks for the tracking service; Robolectric leaves running it to the test.
        val request = requestedService(LocationTrackingService::class.java)
        Robolectric.buildService(LocationTrackingService::class.java, request).create().startCommand(0, 1)
        waitFor("the SDK running") { LocationTrackingSdk.isRunning() }

        // A walk north, a fix every 20 s: the SDK stores the points and uploads them in batches.
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val store = TrackPointStore(app)
        for (i in 0 until 200) {
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.9 + i * 0.0003; longitude = 116.40; accuracy = 8f; speed = 1.5f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
            if (store.getStats().pendingCount == 0 && store.getStats().totalCount > 0) break
        }
        waitFor("the batch uploaded") { store.getStats().let { it.uploadedCount > 0 && it.uploadingCount == 0 } }

        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        assertTrue(TestBackend.call("track/days", mapOf("friendId" to me.userId), friend.token).contains(day))
        val record = JsonParser.parseString(TestBackend.call("track/record", mapOf("friendId" to me.userId, "date" to day), friend.token)).asJsonObject
        assertTrue(record.toString(), record["tracks"].asJsonArray.size() > 0 && record["totalDistance"].asDouble > 0)
        val stored = store.getLocalDays().flatMap { store.getPointsForDay(it) }.map { it.latitude }
        assertTrue(record["friendLocation"].asJsonObject["lat"].asDouble in stored)
    }
}
