package com.example.locationtrackingdemo.recovery

import android.Manifest
import android.app.job.JobScheduler
import android.content.Intent
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtrackingdemo.diagnostics.KeepAliveDiagnostics
import com.example.locationtrackingdemo.jobParameters
import com.example.locationtrackingdemo.requestedService
import com.example.locationtrackingdemo.service.LocationTrackingService
import com.example.locationtrackingdemo.trackingStarted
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
import org.robolectric.android.controller.ServiceController
import scheduling.RecoveryPolicy

/** Tracking a signed-in user started comes back after its service died: by the recovery job, and after a reboot (given the permissions). */
@RunWith(RobolectricTestRunner::class)
class RecoveryFromIntentsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Runs the start the app asked for; the service tracks again. */
    private fun restartedFor(reason: String): ServiceController<LocationTrackingService> {
        val start = requestedService(LocationTrackingService.ACTION_START)
        assertEquals(reason, start.getStringExtra(LocationTrackingService.EXTRA_START_REASON))
        val service = Robolectric.buildService(LocationTrackingService::class.java, start).create().startCommand(0, 1)
        assertTrue(LocationTrackingService.isTrackingRequestedCompanion() && LocationTrackingSdk.isRunning())
        return service
    }

    @Test
    fun theRecoveryJobAndTheBootBroadcastRestartADeadSession() {
        trackingStarted("13800004711", "13800004712").destroy()
        assertFalse(LocationTrackingService.isTrackingRequestedCompanion())

        // The periodic recovery job the service booked runs.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.id == RecoveryPolicy.PERIODIC_JOB_ID }
        assertFalse(Robolectric.buildService(TrackingRecoveryJobService::class.java).create().get().onStartJob(jobParameters(job)))
        restartedFor("job_periodic").destroy()

        // The device restarted: the boot broadcast reaches the manifest's receiver; without
        // background location the failure is recorded and nothing starts.
        val diagnostics = KeepAliveDiagnostics(app)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor("the failure recorded") { diagnostics.snapshot().lastRecoveryFailureReason == "boot_completed" }
        assertEquals("缺少后台位置权限", diagnostics.snapshot().lastRecoveryFailureMessage)
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.action == LocationTrackingService.ACTION_START })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        restartedFor("boot_completed")
    }
}
