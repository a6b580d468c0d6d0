/*
 * Registers JobScheduler jobs that start TrackingRecoveryJobService: a persisted periodic job, and
 * a one-shot job after the task leaves recents, each under a fixed id. Each scheduling path first
 * checks location permissions and the SDK start gate. It then makes its scheduler call through
 * runWithScheduler, which turns a missing service, a rejection or a runtime exception into false.
 * Finally it records the outcome in KeepAliveDiagnostics. cancelRecoveryJobs removes both jobs
 * whenever a path gives up on permissions.
 */
package tracking.schedule

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.example.locationtracking.sdk.LocationTrackingSdkEnvironment
import com.example.locationtracking.sdk.LocationTrackingStartReason
import com.example.locationtrackingdemo.diagnostics.KeepAliveDiagnostics
import com.example.locationtrackingdemo.recovery.TrackingRecoveryJobService
import permissions.LocationPermissions

object TrackingRecoveryScheduler {
    private const val TAG = "TrackingRecovery"

    @JvmStatic
    fun cancelRecoveryJobs(context: Context) {
        val appContext = context.applicationContext
        // Cancelling an id with no pending job does nothing, so this action reports success
        // whenever the service exists; the result is discarded.
        runWithScheduler(appContext, "cancel recovery jobs") { scheduler ->
            // Periodic and task-removed recovery job ids.
            scheduler.cancel(1280262913)
            scheduler.cancel(1280262914)
            true
        }
    }

    /**
     * Ensures a persisted periodic job exists that can recover tracking.
     */
    @JvmStatic
    fun schedulePeriodicRecovery(context: Context): Boolean {
        val appContext = context.applicationContext
        // When permissions are missing or the gate is closed, both jobs are cancelled, not only
        // the periodic one.
        if (!LocationPermissions.hasRequiredPermissions(appContext)) {
            cancelRecoveryJobs(appContext)
            return false
        }
        if (!LocationTrackingSdkEnvironment.canStart(LocationTrackingStartReason.PERIODIC_RECOVERY)) {
            cancelRecoveryJobs(appContext)
            return false
        }
        var scheduledNow = false
        val scheduled = runWithScheduler(appContext, "schedule periodic recovery") { jobScheduler ->
            val hasJob = jobScheduler.allPendingJobs.any { it.id == 1280262913 }
            if (hasJob) {
                // An already pending job is reused as is.
                true
            } else {
                // The job survives reboots and runs every 900000 ms (15 minutes, the shortest
                // period JobScheduler allows). Persisting needs the boot-completed permission, and
                // the exception thrown without it becomes false in runWithScheduler.
                val jobInfo = JobInfo.Builder(
                    1280262913,
                    ComponentName(appContext, TrackingRecoveryJobService::class.java),
                )
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPeriodic(900000L)
                    .build()
                scheduledNow = jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS
                scheduledNow
            }
        }
        val diagnostics = KeepAliveDiagnostics(appContext)
        // Three outcomes: a new job is recorded as scheduled, a failure is recorded as a failure,
        // and reuse of a pending job records nothing.
        when {
            scheduledNow -> diagnostics.recordRecoveryScheduled(
                reason = "job_periodic",
            )
            !scheduled -> diagnostics.recordRecoveryFailure(
                reason = "job_periodic",
                message = "\u7cfb\u7edf\u62d2\u7edd\u6ce8\u518c\u5b9a\u671f\u6062\u590d\u4efb\u52a1",
            )
        }
        return scheduled
    }

    /**
     * Schedules a one-shot recovery job after the task is removed from recents.
     */
    @JvmStatic
    fun scheduleTaskRemovedRecovery(context: Context): Boolean {
        val appContext = context.applicationContext
        if (!LocationPermissions.hasRequiredPermissions(appContext)) {
            cancelRecoveryJobs(appContext)
            return false
        }
        // Unlike the periodic path, a closed gate here returns false without cancelling jobs or
        // recording diagnostics.
        if (!LocationTrackingSdkEnvironment.canStart(LocationTrackingStartReason.TASK_REMOVED_RECOVERY)) {
            return false
        }
        // Scheduling under an existing id replaces that pending job, so repeated calls keep a
        // single job. That job runs no sooner than 10 seconds and no later than 60 seconds after
        // scheduling.
        val scheduled = runWithScheduler(appContext, "schedule task-removed recovery") { jobScheduler ->
            val jobInfo = JobInfo.Builder(
                1280262914,
                ComponentName(appContext, TrackingRecoveryJobService::class.java),
            )
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setMinimumLatency(10000L)
                .setOverrideDeadline(60000L)
                .build()
            jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS
        }
        val diagnostics = KeepAliveDiagnostics(appContext)
        if (scheduled) {
            diagnostics.recordRecoveryScheduled(
                reason = "job_task_removed",
            )
        } else {
            diagnostics.recordRecoveryFailure(
                reason = "job_task_removed",
                message = "\u7cfb\u7edf\u62d2\u7edd\u6ce8\u518c\u5212\u5361\u6062\u590d\u4efb\u52a1",
            )
        }
        return scheduled
    }

    /**
     * Logs under the operation name and returns false when the service is missing, when the action
     * reports false, or when it throws a RuntimeException; otherwise it returns true.
     */
    private inline fun runWithScheduler(
        context: Context,
        operation: String,
        action: (JobScheduler) -> Boolean,
    ): Boolean {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
        if (scheduler == null) {
            Log.w(TAG, "Unable to $operation: JobScheduler unavailable")
            return false
        }
        return try {
            action(scheduler).also { success ->
                if (!success) {
                    Log.w(TAG, "Unable to $operation: JobScheduler rejected the request")
                }
            }
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to $operation", error)
            false
        }
    }
}
