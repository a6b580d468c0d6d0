/*
 * After a fixed delay, queues a motion-retry event that carries the session, stay time and
 * generation it was scheduled with.
 */
package com.solnevik.watcher.manager

import kotlinx.coroutines.delay

internal suspend fun motionRetryTask(
    delayMillis: Long,
    locationManager: LocationManager,
    session: Long,
    stayAt: Long,
    generation: Long

) {
    delay(delayMillis)
    locationManager.eventQueue.offer(
        WatcherEvent.MotionRetry(
            session,
            stayAt,
            generation
        )
    )
}
