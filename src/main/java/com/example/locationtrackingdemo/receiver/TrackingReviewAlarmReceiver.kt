/*
 * Handles the repeating review alarm. It acts only while tracking is still wanted and foreground
 * location is granted. It re-arms the next alarm at once, then opens a verification window on the
 * tracking service, and that window's length and name depend on how late this alarm fired. The
 * alarm carries its profile and its scheduled elapsed-realtime trigger as extras, and lateness is
 * measured against SystemClock.elapsedRealtime, the same clock. When either gate fails, the alarm
 * is cancelled, which ends the chain until something schedules it again.
 */
package com.example.locationtrackingdemo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.runtime.TrackingProfile
import com.example.locationtrackingdemo.service.LocationTrackingService
import permissions.LocationPermissions
import tracking.schedule.ReviewAlarmScheduler
import tracking.schedule.ReviewTiming
import kotlin.math.max

class TrackingReviewAlarmReceiver : BroadcastReceiver() {

    /** Falls back to MOVING when the extra is missing or not a known profile. */
    fun parseProfile(value: String?): TrackingProfile {
        return try {
            TrackingProfile.valueOf(value ?: "MOVING")
        } catch (e: IllegalArgumentException) {
            TrackingProfile.MOVING
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val preferences = TrackingPreferences(context)
        if (!preferences.isDesiredRunning() || !LocationPermissions.hasForeground(context)) {
            ReviewAlarmScheduler.cancelAlarm(context)
            return
        }
        val profile = parseProfile(intent?.getStringExtra("review_profile"))

        val scheduledAt = intent?.getLongExtra("review_trigger_elapsed_realtime", 0L) ?: 0L
        val now = SystemClock.elapsedRealtime()
        // A missing or zero extra gives -1, meaning unknown; otherwise lateness is clamped at
        // zero, e.g. scheduled 100_000 and now 103_500 gives 3_500.
        val latenessMillis = if (scheduledAt > 0L) max(0L, now - scheduledAt) else -1L

        // Re-armed with force set before the verification work, so the chain continues even if a
        // later step throws; a null result is logged as -1 and schedule_failed.
        val nextReview = ReviewAlarmScheduler.scheduleReview(
            context = context,
            profile = profile,
            force = true,
        )

        val verificationDurationMillis = ReviewTiming.idleReviewDelayMillis(latenessMillis)
        val alarmName = ReviewTiming.idleAlarmName(latenessMillis)
        LocationTrackingService.refreshMotionSensorsCompanion(context)
        LocationTrackingService.requestVerificationWindow(
            context = context,
            durationMillis = verificationDurationMillis,
            reason = alarmName,
        )

        LocationTrackingRuntime.getInstance(context).logEvent(
            title = "Review Alarm Fired",
            details = "profile=${profile.name} " +
                "lateness_ms=$latenessMillis " +
                "verification_duration_ms=$verificationDurationMillis " +
                "next_interval_ms=${nextReview?.intervalMillis ?: -1L} " +
                "alarm_mode=${nextReview?.alarmMode ?: "schedule_failed"}",
        )
    }
}
