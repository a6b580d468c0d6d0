/*
 * Handles the motion-recovery retry alarm by refreshing the motion sensors and opening a fixed
 * 90-second verification window on the tracking service. When tracking is not wanted it returns
 * without touching the alarm; when foreground location is missing it cancels the retry first.
 * Lateness against the elapsed-realtime trigger extra is only logged, as -1 when the extra is
 * absent or zero.
 */
package com.example.locationtrackingdemo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.service.LocationTrackingService
import permissions.LocationPermissions
import tracking.schedule.VerificationRetryScheduler
import kotlin.math.max

class TrackingVerificationRetryReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val preferences = TrackingPreferences(context)
        if (!preferences.isDesiredRunning()) {
            return
        }
        if (!LocationPermissions.hasForeground(context)) {
            VerificationRetryScheduler.cancelRetry(context)
            return
        }

        val scheduledAt = intent?.getLongExtra("retry_trigger_elapsed_realtime", 0L) ?: 0L
        // Same clock as the trigger extra, so a retry delivered 2_000 ms after its trigger logs
        // lateness_ms=2000.
        val latenessMillis = if (scheduledAt > 0L) max(0L, SystemClock.elapsedRealtime() - scheduledAt) else -1L

        LocationTrackingService.refreshMotionSensorsCompanion(context)
        LocationTrackingService.requestVerificationWindow(
            context = context,
            durationMillis = RETRY_DELAY_MILLIS,
            reason = "motion_recovery_retry",
        )

        LocationTrackingRuntime.getInstance(context).logEvent(
            title = "Motion Recovery Retry Fired",
            details = "lateness_ms=$latenessMillis verification_duration_ms=$RETRY_DELAY_MILLIS",
        )
    }

    private companion object {
        const val RETRY_DELAY_MILLIS: Long = 90_000L
    }
}
