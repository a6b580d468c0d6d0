package com.example.locationtrackingdemo.receiver

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.location.tracking.DatabaseMaintenanceScheduler
import app.location.tracking.TrackPointStore
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtrackingdemo.data.DatabaseMaintenanceJobService
import com.example.locationtrackingdemo.jobParameters
import com.example.locationtrackingdemo.requestedService
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.service.LocationTrackingService
import com.example.locationtrackingdemo.trackingStarted
import com.solnevik.watcher.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** The SDK's receivers and maintenance job run from their intents in the app whose tracking a signed-in user started. */
@RunWith(RobolectricTestRunner::class)
class ReceiversFromIntentsTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun logged(title: String, detail: String) =
        LocationTrackingRuntime.currentInstance()!!.currentSession()!!.diagnostics.any { it.title == title && detail in it.message }

    private fun fix(lat: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = 116.40; accuracy = 8f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun whileTrackingTheReceiversFeedTheSessionAndMaintenanceRunsOnceStopped() {
        val service = trackingStarted("13800004701", "13800004702")
        val store = TrackPointStore(app)
        val points = { store.getLocalDays().flatMap { store.getPointsForDay(it) } }

        // A fix delivered to the location-update PendingIntent becomes a stored track point.
        app.sendBroadcast(Intent(app, LocationUpdateReceiver::class.java).putExtra(LocationManager.KEY_LOCATION_CHANGED, fix(39.9123)))
        waitFor("the fix stored") { points().any { it.latitude == 39.9123 } }

        // Leaving the watched place opens a one-minute verification window in the service.
        app.sendBroadcast(Intent(app, GeofenceReceiver::class.java).putExtra(LocationManager.KEY_PROXIMITY_ENTERING, false))
        val exit = requestedService(LocationTrackingService.ACTION_VERIFICATION_WINDOW)
        assertEquals("active_place_exit", exit.getStringExtra(LocationTrackingService.EXTRA_REASON))
        service.withIntent(exit).startCommand(0, 2)
        waitFor("the exit window opened") { logged("Geofence Exit", "proximity_exit") && logged("Verification Started", "reason=active_place_exit") }

        // The review alarm the service booked fires: the next review is booked again, a window opens.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val isReview = { alarm: ScheduledAlarm -> shadowOf(alarm.operation).savedIntent.component?.className == TrackingReviewAlarmReceiver::class.java.name }
        val review = alarms.scheduledAlarms.last(isReview)
        alarms.scheduledAlarms.clear()
        review.operation!!.send()
        val window = requestedService(LocationTrackingService.ACTION_VERIFICATION_WINDOW)
        assertTrue(window.getStringExtra(LocationTrackingService.EXTRA_REASON)!!.startsWith("idle_review_alarm"))
        assertTrue(alarms.scheduledAlarms.single(isReview).triggerAtMs > SystemClock.elapsedRealtime())
        waitFor("the review logged") { logged("Review Alarm Fired", "alarm_mode=inexact_allow_while_idle") }

        // The motion-recovery retry alarm asks for a 90-second window.
        app.sendBroadcast(Intent(app, TrackingVerificationRetryReceiver::class.java).putExtra("retry_trigger_elapsed_realtime", SystemClock.elapsedRealtime()))
        assertEquals(90_000L, requestedService(LocationTrackingService.ACTION_VERIFICATION_WINDOW).getLongExtra(LocationTrackingService.EXTRA_DURATION_MILLIS, 0L))

        // Once the user stopped tracking, the maintenance job prunes uploads older than a week.
        LocationTrackingSdk.stop()
        service.withIntent(requestedService(LocationTrackingService.ACTION_STOP)).startCommand(0, 3).destroy()
        waitFor("the fixes uploaded") { store.getStats().let { it.uploadedCount > 0 && it.pendingCount == 0 && it.uploadingCount == 0 } }
        val point = points().first { it.latitude == 39.9123 }
        store.markUploadedAt(listOf(point.rowId), System.currentTimeMillis() - 8L * 24 * 3600 * 1000)
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.id == DatabaseMaintenanceScheduler.JOB_ID }
        assertTrue(Robolectric.buildService(DatabaseMaintenanceJobService::class.java).create().get().onStartJob(jobParameters(job)))
        waitFor("the old row pruned") { points().none { it.rowId == point.rowId } }
    }
}
