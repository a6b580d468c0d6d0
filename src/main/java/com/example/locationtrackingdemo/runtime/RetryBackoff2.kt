/*
 * Hands out a fixed sequence of retry delays of 2, 5, 15 and 30 minutes. When the sequence runs
 * out it returns null until reset.
 */
package com.example.locationtrackingdemo.runtime

internal class RetryBackoff2 {
    private var nextIndex = 0

    fun nextDelayMillis(): Long? {
        if (nextIndex >= delaysMillis.size) return null
        return delaysMillis[nextIndex++]
    }

    fun reset() {
        nextIndex = 0
    }

    private companion object {
        val delaysMillis = longArrayOf(2 * 60_000L, 5 * 60_000L, 15 * 60_000L, 30 * 60_000L)
    }
}
