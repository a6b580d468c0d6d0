package com.solnevik.watcher.manager.location

/**
 * Two targets are equal only when user, engine and service all match.
 */
internal data class LocationEngineTarget(val userId: Long, val engine: LocationEngine, val service: LocationService)
