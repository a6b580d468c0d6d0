/*
 * Waits until a wall-clock deadline, then queues a departure-deadline event stamped with the time
 * it really fired.
 */
package com.solnevik.watcher.manager

import kotlinx.coroutines.delay

internal suspend fun departureDeadlineTask(
    dueAt: Long,
    nowMillis: Long,
    locationManager: LocationManager
) {
    // The delay is at least 1 ms, so a deadline already in the past fires almost at once.
    delay((dueAt - nowMillis).coerceAtLeast(1L))
    locationManager.eventQueue.offer(
        WatcherEvent.DepartureDeadline(
            System.currentTimeMillis(),
        ),
    )
}
