package com.solnevik.watcher.manager.location

object LocationEngineRules {

    /**
     * SDK is chosen only for version exactly 2 with the host switch on. Every other version, or a
     * disabled host, gives LEGACY.
     */
    fun engineFor(version: Int, hostEnabled: Boolean): LocationEngine = if (version == 2 && hostEnabled) LocationEngine.SDK else LocationEngine.LEGACY

    fun serviceFor(engine: LocationEngine, hasFriend: Boolean, hasPermission: Boolean, sdkRunning: Boolean, geofenceActive: Boolean, recheckGranted: Boolean): LocationService = when {
        !hasFriend -> LocationService.NONE
        engine == LocationEngine.LEGACY -> LocationService.HOST
        !hasPermission -> LocationService.HOST
        // `&&` binds tighter than `||`. A running SDK alone selects SDK; otherwise the geofence
        // and recheck conditions must both hold.
        sdkRunning || geofenceActive && recheckGranted -> LocationService.SDK
        else -> LocationService.HOST
    }

    fun shouldUseSdk(hostEnabled: Boolean, engine: LocationEngine, service: LocationService, sdkReady: Boolean, sdkEnabled: Boolean): Boolean =
        hostEnabled && engine == LocationEngine.SDK && service == LocationService.SDK && sdkReady && sdkEnabled
}
