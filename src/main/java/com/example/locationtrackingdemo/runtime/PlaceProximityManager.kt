/*
 * Keeps at most one proximity alert, set around the visit the runtime just arrived at and removed
 * on departure. Adding requires both foreground and background location permission. A missing
 * LocationManager, a missing permission or a rejected request each return false instead of
 * throwing.
 */
package com.example.locationtrackingdemo.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.example.locationtracking.core.model.PlaceVisit
import permissions.LocationPermissions

/**
 * Uses only the Platform LM (LocationManager) API for proximity alerts.
 */
@SuppressLint("MissingPermission")
class PlaceProximityManager(context: Context) {
    private val context = context.applicationContext
    private val locationManager = this.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    fun addProximityAlert(visit: PlaceVisit): Boolean {
        val locationManager = locationManager ?: return false
        if (!LocationPermissions.hasForeground(context) || !LocationPermissions.hasBackgroundLocation(context)) {
            return false
        }
        val pendingIntent = PendingIntentFactory.geofenceIntent(context)
        return try {
            // Clears any alert on the same PendingIntent first, so arriving at a new place
            // replaces the old alert.
            locationManager.removeProximityAlert(pendingIntent)
            // The radius is the visit's exit radius, and -1 means the alert never expires.
            locationManager.addProximityAlert(
                visit.center.latitude,
                visit.center.longitude,
                visit.exitRadius.toFloat(),
                -1L,
                pendingIntent,
            )
            true
        } catch (e: SecurityException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    fun removeProximityAlert() {
        val locationManager = locationManager ?: return
        try {
            locationManager.removeProximityAlert(PendingIntentFactory.geofenceIntent(context))
        } catch (e: RuntimeException) {
            // Best effort; failures are ignored.
        }
    }
}
