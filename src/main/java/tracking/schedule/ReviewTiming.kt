/*
 * Maps each tracking profile to a review interval, then picks an idle review delay and an alarm
 * label from that interval, with 120000 ms as the boundary.
 */
package tracking.schedule

import com.example.locationtrackingdemo.runtime.TrackingProfile

object ReviewTiming {
    const val EARLY_IDLE_REVIEW_DELAY_MILLIS = 45000L
    const val LATE_IDLE_REVIEW_DELAY_MILLIS = 90000L
    const val IDLE_REVIEW_LATE_THRESHOLD_MILLIS = 120000L

    /**
     * The when is exhaustive over TrackingProfile, so any new profile needs a branch here.
     */
    fun intervalMillis(profile: TrackingProfile): Long = when (profile) {
        TrackingProfile.HIGH_ACCURACY,
        TrackingProfile.MOVING,
        TrackingProfile.DRIVING,
        TrackingProfile.STATIONARY_CONFIRMED -> 600000L

        TrackingProfile.MOVING_RECOVERY,
        TrackingProfile.MOVING_RECOVERY_GPS,
        TrackingProfile.MOVING_RECOVERY_NETWORK -> 120000L

        TrackingProfile.MOVING_RECOVERY_IDLE -> 600000L

        TrackingProfile.STATIONARY_KEEP_ALIVE -> 900000L

        TrackingProfile.DEEP_STATIONARY -> 1800000L
    }

    /**
     * Intervals at or above the threshold get the later delay: 120000 gives 90000, while 60000
     * gives 45000.
     */
    fun idleReviewDelayMillis(intervalMillis: Long): Long = when {
        intervalMillis >= IDLE_REVIEW_LATE_THRESHOLD_MILLIS -> LATE_IDLE_REVIEW_DELAY_MILLIS
        else -> EARLY_IDLE_REVIEW_DELAY_MILLIS
    }

    fun idleAlarmName(intervalMillis: Long): String = when {
        intervalMillis >= IDLE_REVIEW_LATE_THRESHOLD_MILLIS -> "idle_review_alarm_late"
        else -> "idle_review_alarm"
    }
}
