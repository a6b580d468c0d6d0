/*
 * Holds retention ages, per-device row caps, cleanup intervals and vacuum thresholds as one
 * immutable value that rejects invalid settings when built. Defaults are worked out in
 * milliseconds; for example, 7L * 24 * 60 * 60 * 1000 = 604,800,000 ms, which is seven days.
 */
package com.example.locationtracking.sdk

data class DatabaseCleanupPolicy @JvmOverloads constructor(
    val uploadedRetentionMillis: Long = 7L * 24 * 60 * 60 * 1000,
    val discardedRetentionMillis: Long = 3L * 24 * 60 * 60 * 1000,
    val rejectedRetentionMillis: Long = 3L * 24 * 60 * 60 * 1000,
    val maxTrackPointsPerDevice: Int = 50_000,
    val maxRejectedSamplesPerDevice: Int = 10_000,
    val cleanupIntervalMillis: Long = 6L * 60 * 60 * 1000,
    val cleanupMinIntervalMillis: Long = 15L * 60 * 1000,
    val vacuumCooldownMillis: Long = 7L * 24 * 60 * 60 * 1000,
    val vacuumMinFreeRatio: Double = 0.2,
    val vacuumMinReclaimBytes: Long = 16L * 1024 * 1024
) {
    /**
     * Each require throws IllegalArgumentException, so no instance can hold a negative age, a zero
     * cap or interval, or a ratio outside 0.0..1.0. Zero retention or a zero minimum interval is
     * still accepted.
     */
    init {
        require(uploadedRetentionMillis >= 0L)
        require(discardedRetentionMillis >= 0L)
        require(rejectedRetentionMillis >= 0L)
        require(maxTrackPointsPerDevice > 0)
        require(maxRejectedSamplesPerDevice > 0)
        require(cleanupIntervalMillis > 0L)
        require(cleanupMinIntervalMillis >= 0L)
        require(vacuumCooldownMillis >= 0L)
        require(vacuumMinFreeRatio in 0.0..1.0)
        require(vacuumMinReclaimBytes >= 0L)
    }
}
