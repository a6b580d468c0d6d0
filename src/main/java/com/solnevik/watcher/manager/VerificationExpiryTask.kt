/*
 * Waits until a deadline on the elapsed-realtime clock, then queues a verification-expired event
 * with the generation and session it was scheduled for.
 */
package com.solnevik.watcher.manager

import android.os.SystemClock
import kotlinx.coroutines.delay

internal suspend fun verificationExpiryTask(deadlineElapsed: Long, locationManager: LocationManager, generation: Long, session: Long) {
    // The elapsed clock ignores wall-clock changes. A deadline of 5000 at time 6000 gives a 1 ms
    // delay.
    val delayMillis = (deadlineElapsed - SystemClock.elapsedRealtime()).coerceAtLeast(1L)
    delay(delayMillis)
    locationManager.eventQueue.offer(
        WatcherEvent.VerificationExpired(
            generation,
            session
        )

    )
}
