/*
 * Reacts to proximity alerts while tracking is desired. An exit records a geofence exit in the
 * runtime and asks the service for a 60-second verification window; an entry is ignored.
 */
package com.example.locationtrackingdemo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.service.LocationTrackingService

/**
 * Consumes proximity-exit callbacks and briefly reopens a tracking window.
 */
class GeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Checked before the intent, so nothing is recorded once tracking is no longer desired.
        if (!TrackingPreferences(context).isDesiredRunning()) return
        if (intent == null) return

        // A missing extra defaults to true, so an intent without it is treated as an entry and
        // ignored.
        val isEntering = intent.getBooleanExtra(
            LocationManager.KEY_PROXIMITY_ENTERING,
            /* defaultValue = */ true,
        )
        if (!isEntering) {
            // Wall-clock time at which this broadcast is handled.
            val observedAtMillis = System.currentTimeMillis()
            LocationTrackingRuntime.getInstance(context).recordGeofenceExit(
                reason = "proximity_exit",
                state = "active_place_exit",
                observedAtMillis = observedAtMillis,
            )
            // Open a one-minute tracking window after leaving the active place.
            LocationTrackingService.requestVerificationWindow(
                context = context,
                durationMillis = 60_000L,
                reason = "active_place_exit",
            )
        }
    }
}
