/*
 * Handles framework location broadcasts while tracking is desired. It keeps the broadcast open
 * with goAsync, asks the service for a heartbeat, then publishes the fix to the SDK and submits it
 * to the runtime. The pending result is finished once, by whichever comes first: the runtime's
 * completion callback, an immediate finish on a processing error, or a main-thread timeout after 8
 * seconds. Errors are logged and recorded in the runtime, not thrown.
 */
package com.example.locationtrackingdemo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtracking.sdk.model.RealtimeLocation
import com.example.locationtracking.sdk.model.RealtimeLocationSource
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.service.LocationTrackingService
import java.util.concurrent.atomic.AtomicBoolean
import app.location.track.SampleSource

/**
 * Delivers framework location fixes to the tracking runtime.
 */
class LocationUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        if (!TrackingPreferences(context).isDesiredRunning()) return
        // A null intent or a broadcast without a location extra returns before goAsync, so no
        // pending result needs finishing.
        @Suppress("DEPRECATION")
        val location =
            intent?.getParcelableExtra<Location>(
                LocationManager.KEY_LOCATION_CHANGED,
            ) ?: return
        // After goAsync the broadcast stays open past onReceive until finish is called, which must
        // happen exactly once.
        val pendingResult = goAsync()
        // The flag settles the race between the timeout and the completion path: whichever runs
        // finishOnce first calls finish, and the later one does nothing.
        val finished = AtomicBoolean(false)
        // Finishes exactly once when processing completes or times out.
        val finishOnce = Runnable {
            if (finished.compareAndSet(false, true)) {
                pendingResult.finish()
            }
        }
        // Armed before any processing, so a completion callback that never arrives still ends the
        // broadcast after 8 seconds.
        handler.postDelayed(finishOnce, removeDelayMillis)
        // A failed heartbeat is logged and reported, but the fix is still processed below.
        try {
            LocationTrackingService.requestFrameworkHeartbeat(
                context,
                SystemClock.elapsedRealtime(),
            )
        } catch (error: RuntimeException) {
            Log.w(
                TAG,
                "Unable to resume tracking service; processing received fix directly",
                error,
            )
            reportError(context, "Framework Service Resume Delivery Failed", error)
        } catch (error: LinkageError) {
            Log.w(
                TAG,
                "Unable to resume tracking service; processing received fix directly",
                error,
            )
            reportError(context, "Framework Service Resume Delivery Failed", error)
        }
        try {
            LocationTrackingSdk.publishRealtimeLocation(location.toRealtimeLocation())
            LocationTrackingRuntime.getInstance(context).submitLocations(
                locations = listOf(location),
                sampleSource = SampleSource.STANDARD,
            ) {
                // The pending timeout is removed before finishing, so it does not stay queued on
                // the main looper.
                handler.removeCallbacks(finishOnce)
                finishOnce.run()
            }
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to process framework location in tracking runtime", error)
            reportError(context, "Framework Location Processing Failed", error)
            handler.removeCallbacks(finishOnce)
            finishOnce.run()
        } catch (error: LinkageError) {
            Log.w(TAG, "Unable to process framework location in tracking runtime", error)
            reportError(context, "Framework Location Processing Failed", error)
            handler.removeCallbacks(finishOnce)
            finishOnce.run()
        }
    }

    /**
     * Best-effort diagnostic record; failures here are swallowed so they never
     * escalate the original problem.
     */
    private fun reportError(context: Context, reason: String, cause: Throwable) {
        try {
            // Carriage returns and line feeds become underscores and the text is cut to 200
            // characters; for example, a message of a, a line feed, then b is stored as a_b.
            val safeMessage = (cause.message ?: "").replace('\n', '_').replace('\r', '_').take(200)
            LocationTrackingRuntime.getInstance(context).recordError(
                reason = reason,
                state = "error=${cause.javaClass.simpleName} message=$safeMessage",
            )
        } catch (ignored: RuntimeException) {
        } catch (ignored: LinkageError) {
        }
    }

    /**
     * A fix without accuracy maps to -1.0, and other absent fields map to null. A negative speed
     * or bearing also becomes null, so a speed reported as -1.0 maps to null.
     */
    private fun Location.toRealtimeLocation(): RealtimeLocation = RealtimeLocation(
        latitude = latitude,
        longitude = longitude,
        horizontalAccuracy = if (hasAccuracy()) accuracy.toDouble() else -1.0,
        altitude = if (hasAltitude()) altitude else null,
        speed = if (hasSpeed() && speed >= 0f) speed.toDouble() else null,
        course = if (hasBearing() && bearing >= 0f) bearing.toDouble() else null,
        timestampMillis = time,
        source =
            when (provider) {
                // A null or unrecognized provider name falls to FRAMEWORK_OTHER.
                LocationManager.GPS_PROVIDER -> RealtimeLocationSource.FRAMEWORK_GPS
                LocationManager.NETWORK_PROVIDER -> RealtimeLocationSource.FRAMEWORK_NETWORK
                LocationManager.PASSIVE_PROVIDER -> RealtimeLocationSource.FRAMEWORK_PASSIVE
                else -> RealtimeLocationSource.FRAMEWORK_OTHER
            },
    )

    private companion object {
        const val TAG = "LocationTracking"

        /**
         * Upper bound after which the pending broadcast is finished regardless of processing.
         */
        const val removeDelayMillis = 8_000L

        // One main-looper handler shared by all receiver instances, used only to run the timeout
        // runnables.
        val handler = Handler(Looper.getMainLooper())
    }
}
