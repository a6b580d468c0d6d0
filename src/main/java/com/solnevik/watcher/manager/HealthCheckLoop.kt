/*
 * Every 30 seconds, for as long as the scope is active, it hops to the main thread and asks the
 * manager to check location health.
 */
package com.solnevik.watcher.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.healthCheckLoop(
    generation: Long,
    locationManager: LocationManager
) {
    while (isActive) {
        delay(30_000L)
        withContext(Dispatchers.Main.immediate) {
            // A loop started for an older generation keeps waking up but does nothing until it is
            // cancelled.
            if (generation == locationManager.stopSessionToken) {
                locationManager.checkLocationHealth()
            }

        }
    }
}
