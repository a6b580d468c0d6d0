package com.solnevik.yftracker.entity

import java.util.concurrent.TimeUnit

/**
 * Times an event: [startTime] is when the current foreground span began (elapsed realtime ms);
 * [eventAccumulatedDuration] adds up the earlier foreground spans and [backgroundDuration] the
 * time spent in the background, both in ms.
 */
class EventTimer(private val timeUnit: TimeUnit, var startTime: Long) {
    var eventAccumulatedDuration: Long = 0L
    var backgroundDuration: Long = 0L

    /** The foreground time up to [now] (elapsed realtime ms), in this timer's unit. */
    fun duration(now: Long): Long {
        val millis = eventAccumulatedDuration + (now - startTime).coerceAtLeast(0L)
        return timeUnit.convert(millis, TimeUnit.MILLISECONDS)
    }
}
