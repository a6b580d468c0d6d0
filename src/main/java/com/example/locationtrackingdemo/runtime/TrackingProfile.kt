package com.example.locationtrackingdemo.runtime

/** The sampling mode the tracking runtime asks the providers for; intervals come from the same-named LocationSamplingProfile. */
enum class TrackingProfile {
    HIGH_ACCURACY,
    MOVING,
    DRIVING,
    STATIONARY_CONFIRMED,
    MOVING_RECOVERY,
    MOVING_RECOVERY_GPS,
    MOVING_RECOVERY_NETWORK,
    MOVING_RECOVERY_IDLE,
    STATIONARY_KEEP_ALIVE,
    DEEP_STATIONARY;

    val intervalMillis: Long
        get() = toSamplingProfile().intervalMillis

    val smallestDisplacementMeters: Float
        get() = toSamplingProfile().smallestDisplacementMeters
}
