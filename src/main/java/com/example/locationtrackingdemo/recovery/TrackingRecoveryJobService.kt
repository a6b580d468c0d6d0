/*
 * Job entry point that restarts tracking, with the job id mapped to a recovery reason. Gates run
 * in order: the SDK environment must allow the start, tracking must still be wanted, and the
 * permissions must satisfy the recovery policy. Each attempt and its outcome are recorded in the
 * keep-alive diagnostics. All work is done synchronously in onStartJob, which returns false on
 * every path, so the system treats the job as finished on return.
 */
package com.example.locationtrackingdemo.recovery

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.example.locationtracking.sdk.LocationTrackingSdkEnvironment
import com.example.locationtrackingdemo.diagnostics.KeepAliveDiagnostics
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.service.LocationTrackingService
import permissions.LocationPermissions
import scheduling.RecoveryPolicy
import tracking.schedule.TrackingRecoveryScheduler

class TrackingRecoveryJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        val reason = RecoveryPolicy.reasonForJob(params.jobId)
        if (!LocationTrackingSdkEnvironment.canStart(LocationTrackingSdkEnvironment.startReason(reason))) return false
        val preferences = TrackingPreferences(this)
        if (!preferences.isDesiredRunning()) {
            return false
        }

        val diagnostics = KeepAliveDiagnostics(this)
        diagnostics.recordRecoveryAttempt(reason)
        val hasForeground = LocationPermissions.hasForeground(this)
        val canRecover = RecoveryPolicy.canRecover(
            desiredRunning = true,
            hasForegroundLocation = hasForeground,
            hasBackgroundLocation = LocationPermissions.hasBackgroundLocation(this),
        )
        if (!canRecover) {
            diagnostics.recordRecoveryFailure(
                reason = reason,
                message = if (!hasForeground) "缺少精确位置权限" else "缺少后台位置权限",
            )
            // Only a missing foreground permission cancels the recovery jobs; when just background
            // location is missing they stay scheduled.
            if (!hasForeground) {
                TrackingRecoveryScheduler.cancelRecoveryJobs(this)
            }
            return false
        }

        // Tracking already requested in this process counts as accepted without starting again.
        if (LocationTrackingService.isTrackingRequestedCompanion()) {
            diagnostics.recordRecoveryAccepted(reason)
            return false
        }

        try {
            LocationTrackingService.requestStartWithReason(applicationContext, reason)
            diagnostics.recordRecoveryAccepted(reason)
            Log.i(TAG, "Tracking recovery accepted: $reason")
        } catch (error: RuntimeException) {
            // A blank or null exception message falls back to the exception's simple class name.
            diagnostics.recordRecoveryFailure(reason, error.message?.takeIf(String::isNotBlank) ?: error.javaClass.simpleName)
            Log.w(TAG, "Tracking recovery rejected: $reason", error)
        }
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false

    private companion object {
        const val TAG = "TrackingRecoveryJob"
    }
}
