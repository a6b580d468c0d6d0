/*
 * Registers and cancels one persisted periodic JobScheduler job that runs
 * DatabaseMaintenanceJobService under the fixed JOB_ID. scheduleJob and cancelJob both go through
 * the application context, do nothing if the scheduler service is unavailable, and log and swallow
 * any RuntimeException the scheduler throws.
 */
package app.location.tracking

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.example.locationtrackingdemo.data.DatabaseMaintenanceJobService

object DatabaseMaintenanceScheduler {
    const val JOB_ID = 1280262915
    private const val TAG = "DatabaseMaintenance"
    /**
     * 24 × 60 × 60 × 1,000 = 86,400,000 ms, a one-day period; the charging and idle constraints
     * can push a run later than that.
     */
    private const val JOB_INTERVAL_MILLIS = 24L * 60L * 60L * 1_000L

    fun scheduleJob(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val scheduler = applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            ?: return false
        return try {
            // An already pending job with this id is left as it is, so repeated calls keep its
            // current period timing; its settings are not compared.
            if (scheduler.allPendingJobs.any { it.id == JOB_ID }) return true
            val job = JobInfo.Builder(
                JOB_ID,
                ComponentName(applicationContext, DatabaseMaintenanceJobService::class.java)
            )
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setRequiresCharging(true)
                .setRequiresDeviceIdle(true)
                .setPeriodic(JOB_INTERVAL_MILLIS)
                .setPersisted(true)
                .build()
            // Only RESULT_SUCCESS counts as scheduled; any other result returns false.
            scheduler.schedule(job) == JobScheduler.RESULT_SUCCESS
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to schedule database maintenance", error)
            false
        }
    }

    fun cancelJob(context: Context) {
        val scheduler = context.applicationContext
            .getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            ?: return
        try {
            scheduler.cancel(JOB_ID)
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to cancel database maintenance", error)
        }
    }
}
