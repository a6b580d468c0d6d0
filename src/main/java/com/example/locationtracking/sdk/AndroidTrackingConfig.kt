package com.example.locationtracking.sdk

/**
 * Android-only app-level configuration.
 *
 * It controls the vendor provider, debug logging, and the high-accuracy and
 * stationary-confirmed tracking cadences.
 */
public data class AndroidTrackingConfig(
    public val vendorProviderEnabled: Boolean = true,
    public val debugLogging: Boolean = false,
    public val highAccuracyIntervalMillis: Long = 5_000L,
    public val highAccuracySmallestDisplacementMeters: Float = 0f,
    public val stationaryConfirmedIntervalMillis: Long = 60_000L,
    public val stationaryConfirmedSmallestDisplacementMeters: Float = 30f
) {
    /**
     * Intervals must be strictly positive, and displacements may be zero but not negative or NaN.
     * A violation throws IllegalArgumentException, including when it comes through copy().
     */
    init {
        require(highAccuracyIntervalMillis > 0)
        require(stationaryConfirmedIntervalMillis > 0)
        require(highAccuracySmallestDisplacementMeters >= 0f)
        require(stationaryConfirmedSmallestDisplacementMeters >= 0f)
    }
}
