/*
 * Arms and cancels one wake-up alarm that broadcasts to TrackingVerificationRetryReceiver after a
 * given delay, carrying the planned elapsed-realtime trigger. Unlike the review scheduler, it
 * keeps no state in memory, and both methods log and swallow runtime failures.
 */
package tracking.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.example.locationtrackingdemo.receiver.TrackingVerificationRetryReceiver

object VerificationRetryScheduler {
    private const val TAG = "TrackingVerificationRetry"
    private const val REQUEST_CODE = 1005
    internal const val ACTION = "com.example.locationtrackingdemo.action.VERIFICATION_RETRY"
    internal const val EXTRA_TRIGGER_ELAPSED = "retry_trigger_elapsed_realtime"

    /**
     * Returns false when the alarm service is unavailable or arming throws.
     */
    fun scheduleRetry(context: Context, delayMillis: Long): Boolean {
        val appContext = context.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            ?: return false
        // The delay is raised to at least 1 ms, so a delay of 0 or -500 with elapsedRealtime at
        // 8000 targets 8001.
        val triggerElapsedRealtime =
            SystemClock.elapsedRealtime() + delayMillis.coerceAtLeast(1L)
        return try {
            // A fixed request code and intent mean each call replaces the previous retry alarm and
            // its trigger extra, so at most one retry is pending.
            val pendingIntent = createPendingIntent(appContext, triggerElapsedRealtime)
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerElapsedRealtime,
                pendingIntent,
            )
            true
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to schedule verification retry", error)
            false
        }
    }

    fun cancelRetry(context: Context) {
        val appContext = context.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        try {
            // Extras are not compared when matching, so the 0 trigger still cancels whatever retry
            // is armed.
            alarmManager.cancel(
                createPendingIntent(
                    context = appContext,
                    triggerElapsedRealtime = 0L,
                ),
            )
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to cancel verification retry", error)
        }
    }

    private fun createPendingIntent(
        context: Context,
        triggerElapsedRealtime: Long,
    ): PendingIntent {
        val intent = Intent(context.applicationContext, TrackingVerificationRetryReceiver::class.java)
            .setAction(ACTION)
            .putExtra(EXTRA_TRIGGER_ELAPSED, triggerElapsedRealtime)
        return PendingIntent.getBroadcast(
            context.applicationContext,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
