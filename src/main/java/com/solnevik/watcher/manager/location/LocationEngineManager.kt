package com.solnevik.watcher.manager.location

import com.example.locationtracking.sdk.LocationTrackingSdk

/**
 * The engine decisions as the SDK side sees them (see LocationEnginePolicy).
 */
object LocationEngineManager {

    val generation: Long get() = LocationEnginePolicy.generation

    fun isSdkReady(): Boolean = LocationEnginePolicy.isSdkReady && LocationEnginePolicy.isSdkTarget

    /** The SDK may keep tracking: it is the selected service and its start conditions hold. */
    fun isSdkRunning(): Boolean = LocationEnginePolicy.canStartSdk()

    /** SDK callbacks count only while the SDK is the current target. */
    fun isSdkTicketValid(): Boolean = LocationEnginePolicy.isSdkTarget && LocationEnginePolicy.isSdkEngine()

    fun markRestartNeeded() = LocationEnginePolicy.markRestartNeeded()

    fun onSdkTrackingStarted() = LocationEnginePolicy.reconcile("sdk_tracking_started")

    fun onSdkTrackingStopped() {
        if (!LocationTrackingSdk.isRunning()) LocationEnginePolicy.onSdkServiceStopped()
    }
}
