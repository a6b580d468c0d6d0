/*
 * Performs store cleanup and vacuum on a background thread when the system starts this job.
 * onStartJob declines at once if tracking is wanted. Otherwise it hands the work to a
 * single-thread executor and reports the job as still running until runMaintenance calls
 * jobFinished.
 */
package com.example.locationtrackingdemo.data

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import app.location.tracking.TrackPointStore
import com.example.locationtracking.sdk.LocationTrackingSdkEnvironment
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.service.LocationTrackingService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs database cleanup and vacuum while no tracking session is desired or active. */
class DatabaseMaintenanceJobService : JobService() {
    /**
     * One worker thread, so maintenance runs within this instance never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onStartJob(params: JobParameters): Boolean {
        val preferences = TrackingPreferences(this)
        if (preferences.isDesiredRunning() || LocationTrackingService.isTrackingRequestedCompanion()) {
            // False tells the scheduler the job is already done, so no work runs and jobFinished
            // is not needed.
            return false
        }

        executor.execute { runMaintenance(params) }
        // True means work continues off the main thread until jobFinished.
        return true
    }

    /**
     * Requests a reschedule if stopped early; the running task is not interrupted.
     */
    override fun onStopJob(params: JobParameters): Boolean = true

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    private fun runMaintenance(params: JobParameters) {
        try {
            val policy = LocationTrackingSdkEnvironment.config.databaseCleanupPolicy
            TrackPointStore(applicationContext).use { store ->
                val cleanup = store.cleanup(policy)
                val vacuum = store.vacuumIfNeeded(policy)
                Log.i(
                    LOG_TAG,
                    "cleanup_deleted=${cleanup.totalDeleted} " +
                        "vacuum_attempted=${vacuum.attempted} " +
                        "vacuum_completed=${vacuum.completed} " +
                        "reclaimable_bytes=${vacuum.reclaimableBytes}"
                )
            }
        } catch (error: RuntimeException) {
            Log.w(LOG_TAG, "Database maintenance deferred", error)
        } finally {
            // Runs on success and failure alike; false asks for no retry.
            jobFinished(params, false)
        }
    }

    companion object {
        private const val LOG_TAG = "DatabaseMaintenanceJob"
    }
}
