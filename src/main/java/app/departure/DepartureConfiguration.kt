/*
 * Holds the tuning values a departure detector is built from; the defaults ask for 3 points over 2
 * minutes, 30 m of distance growth, a 50 m median margin, 5 min of grace and 90 s freshness.
 */
package app.departure

/**
 * Thresholds for departure detection. Every value is checked when the configuration is created.
 */
data class DepartureConfiguration(
    val minimumPointCount: Int = 3,
    val minimumEvidenceDurationMillis: Long = 2 * 60 * 1_000L,
    val minimumDistanceIncreaseMeters: Double = 30.0,
    val medianMarginMeters: Double = 50.0,
    val graceDurationMillis: Long = 5 * 60 * 1_000L,
    val evidenceFreshnessMillis: Long = 90L * 1_000L,
    val returnMinimumPointCount: Int = 2,
    val returnMaximumPointIntervalMillis: Long = 60L * 1_000L
) {
    /**
     * Counts must be at least 1, while durations and distances may be 0; a failed check throws
     * IllegalArgumentException, and so does copy.
     */
    init {
        require(minimumPointCount > 0)
        require(minimumEvidenceDurationMillis >= 0)
        require(minimumDistanceIncreaseMeters >= 0.0)
        require(medianMarginMeters >= 0.0)
        require(graceDurationMillis >= 0)
        require(evidenceFreshnessMillis >= 0)
        require(returnMinimumPointCount > 0)
        require(returnMaximumPointIntervalMillis >= 0)
    }
}
