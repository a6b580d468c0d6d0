/*
 * Restores tracking after boot or an app update, when the SDK allows a start and tracking is
 * marked as desired. It records an attempt, then records a failure and stops if fine or background
 * location permission is missing. Otherwise it schedules periodic recovery, asks the service to
 * start, and records whether the start was accepted or failed.
 */
package com.example.locationtrackingdemo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.locationtracking.sdk.LocationTrackingSdkEnvironment
import com.example.locationtrackingdemo.diagnostics.KeepAliveDiagnostics
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.service.LocationTrackingService
import permissions.LocationPermissions
import tracking.schedule.TrackingRecoveryScheduler

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        // A null intent has a null action, so it also returns here.
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED &&
            intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            return
        }
        // The same reason string goes to the SDK check, the diagnostics and the service request.
        val reason = if (intent?.action == Intent.ACTION_BOOT_COMPLETED) "boot_completed" else "package_replaced"
        if (!LocationTrackingSdkEnvironment.canStart(LocationTrackingSdkEnvironment.startReason(reason))) {
            return
        }
        if (!TrackingPreferences(context).isDesiredRunning()) {
            return
        }
        val diagnostics = KeepAliveDiagnostics(context)
        diagnostics.recordRecoveryAttempt(reason)
        val hasFineLocation = LocationPermissions.hasFineLocation(context)
        val hasBackgroundLocation = LocationPermissions.hasBackgroundLocation(context)
        // When both permissions are missing, the message names the fine location permission.
        if (!hasFineLocation || !hasBackgroundLocation) {
            diagnostics.recordRecoveryFailure(
                reason,
                if (!hasFineLocation) "缺少精确位置权限" else "缺少后台位置权限",
            )
            return
        }
        // Scheduled before the start request, so periodic recovery stays scheduled even when that
        // request throws.
        TrackingRecoveryScheduler.schedulePeriodicRecovery(context)
        try {
            // Tracking is desired and the location permissions are granted, so restart the service.
            LocationTrackingService.requestStartWithReason(context, reason)
            diagnostics.recordRecoveryAccepted(reason)
        } catch (error: RuntimeException) {
            // A null or blank message falls back to the class name; for example, an
            // IllegalStateException with no message is recorded as IllegalStateException.
            val message = error.message?.takeIf(String::isNotBlank) ?: error.javaClass.simpleName
            diagnostics.recordRecoveryFailure(reason, message)
            // A rejected service start is recorded and logged rather than rethrown.
            Log.w(TAG, "Unable to restore tracking after boot/package replacement", error)
        }
    }

    private companion object {
        const val TAG = "LocationTracking"
    }
}
