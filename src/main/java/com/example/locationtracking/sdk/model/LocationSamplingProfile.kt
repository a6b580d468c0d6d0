package com.example.locationtracking.sdk.model

/**
 * How often and over what distance a provider is asked for fixes. The names match the runtime's
 * TrackingProfile constants one to one.
 */
enum class LocationSamplingProfile(
    val intervalMillis: Long,
    val smallestDisplacementMeters: Float,
) {
    HIGH_ACCURACY(5_000L, 0f),
    MOVING(10_000L, 10f),
    DRIVING(5_000L, 30f),
    STATIONARY_CONFIRMED(60_000L, 30f),
    MOVING_RECOVERY(30_000L, 20f),
    MOVING_RECOVERY_GPS(10_000L, 10f),
    MOVING_RECOVERY_NETWORK(30_000L, 25f),
    MOVING_RECOVERY_IDLE(120_000L, 50f),
    STATIONARY_KEEP_ALIVE(300_000L, 50f),
    DEEP_STATIONARY(600_000L, 50f),
}
