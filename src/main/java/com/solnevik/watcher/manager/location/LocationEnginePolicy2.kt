package com.solnevik.watcher.manager.location

object LocationEnginePolicy {

    /**
     * SDK is chosen only for version exactly 2 with the host switch on. Every other version, or a
     * disabled host, gives LEGACY.
     */
    fun engineFor(version: Int, hostEnabled: Boolean): LocationEngine = if (version == 2 && hostEnabled) LocationEngine.SDK else LocationEngine.LEGACY

    fun serviceFor(engine: LocationEngine, hostEnabled: Boolean, sdkReady: Boolean, sessionActive: Boolean, foregroundOk: Boolean, fallbackSafe: Boolean): LocationService = when {
        !hostEnabled -> LocationService.NONE
        engine == LocationEngine.LEGACY -> LocationService.HOST
        !sdkReady -> LocationService.HOST
        // `&&` binds tighter than `||`. An active session alone selects SDK; otherwise foreground
        // and fallback checks must both pass.
        sessionActive || foregroundOk && fallbackSafe -> LocationService.SDK
        else -> LocationService.HOST
    }

    fun shouldUseSdk(hostEnabled: Boolean, engine: LocationEngine, service: LocationService, sdkReady: Boolean, sdkEnabled: Boolean): Boolean =
        hostEnabled && engine == LocationEngine.SDK && service == LocationService.HOST && sdkReady && sdkEnabled
}
