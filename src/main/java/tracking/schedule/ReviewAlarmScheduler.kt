/*
 * Keeps one wake-up review alarm that, when it fires, broadcasts to TrackingReviewAlarmReceiver
 * with the tracking profile name and the planned trigger time. scheduleReview takes its delay from
 * ReviewTiming, reuses a still-pending alarm for the same profile unless forced, and otherwise
 * arms a new one. cancelAlarm removes that alarm. Both methods lock on this object and share the
 * last profile and trigger time, which live only in memory and start empty in a new process.
 */
package tracking.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.example.locationtrackingdemo.receiver.TrackingReviewAlarmReceiver
import com.example.locationtrackingdemo.runtime.TrackingProfile

object ReviewAlarmScheduler {
    private const val TAG = "TrackingReviewAlarm"
    private const val REQUEST_CODE = 1004
    internal const val ACTION = "com.example.locationtrackingdemo.action.REVIEW_ALARM"
    internal const val EXTRA_PROFILE = "review_profile"
    internal const val EXTRA_TRIGGER_ELAPSED = "review_trigger_elapsed_realtime"

    /**
     * Profile of the last alarm this process armed; it is null until the first successful schedule
     * and again after a successful cancel.
     */
    @Volatile
    private var scheduledProfile: TrackingProfile? = null

    @Volatile
    private var scheduledTriggerElapsed: Long = 0L

    data class ScheduledReview(
        val intervalMillis: Long,
        val triggerElapsedRealtime: Long,
        val alarmMode: String,
    )

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun scheduleReview(
        context: Context,
        profile: TrackingProfile,
        force: Boolean = false,
    ): ScheduledReview? {
        val appContext = context.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            ?: return null
        val intervalMillis = ReviewTiming.intervalMillis(profile)
        val nowElapsedRealtime = SystemClock.elapsedRealtime()
        /**
         * Reuse needs all three conditions: no force, the same profile, and a stored trigger still
         * ahead of now; a new profile or a passed trigger falls through and re-arms. The reused
         * result pairs the freshly computed interval with the earlier trigger.
         */
        if (
            !force &&
            scheduledProfile == profile &&
            scheduledTriggerElapsed > nowElapsedRealtime
        ) {
            return ScheduledReview(
                intervalMillis = intervalMillis,
                triggerElapsedRealtime = scheduledTriggerElapsed,
                alarmMode = "reused_existing",
            )
        }

        /**
         * For example, MOVING_RECOVERY gives 120000, so with elapsedRealtime at 5000000 the new
         * alarm targets 5120000.
         */
        val triggerElapsedRealtime = nowElapsedRealtime + intervalMillis
        val pendingIntent = createPendingIntent(
            context = appContext,
            profile = profile,
            triggerElapsedRealtime = triggerElapsedRealtime,
        )

        /**
         * The request code and intent match earlier calls, so arming replaces any previous review
         * alarm. The stored profile and trigger change only if arming did not throw.
         */
        return try {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerElapsedRealtime,
                pendingIntent,
            )
            scheduledProfile = profile
            scheduledTriggerElapsed = triggerElapsedRealtime
            ScheduledReview(
                intervalMillis = intervalMillis,
                triggerElapsedRealtime = triggerElapsedRealtime,
                alarmMode = "inexact_allow_while_idle",
            )
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to schedule idle review alarm", error)
            null
        }
    }

    @JvmStatic
    @Synchronized
    fun cancelAlarm(context: Context) {
        val appContext = context.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        try {
            // PendingIntent matching ignores extras, so this finds the alarm whatever profile
            // armed it; the stored state is cleared only when cancel does not throw.
            alarmManager.cancel(
                createPendingIntent(
                    context = appContext,
                    profile = TrackingProfile.MOVING,
                    triggerElapsedRealtime = 0L,
                ),
            )
            scheduledProfile = null
            scheduledTriggerElapsed = 0L
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to cancel idle review alarm", error)
        }
    }

    private fun createPendingIntent(
        context: Context,
        profile: TrackingProfile,
        triggerElapsedRealtime: Long,
    ): PendingIntent {
        val intent = Intent(context.applicationContext, TrackingReviewAlarmReceiver::class.java)
            .setAction(ACTION)
            .putExtra(EXTRA_PROFILE, profile.name)
            .putExtra(EXTRA_TRIGGER_ELAPSED, triggerElapsedRealtime)

        return PendingIntent.getBroadcast(
            context.applicationContext,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
