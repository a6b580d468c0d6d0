package app.place.profile

/**
 * A place centre with its weight and the running mean and squared-deviation sum of its radius,
 * as stored in place_profiles.
 */
data class LocationEstimate(
    val centerLatitude: Double,
    val centerLongitude: Double,
    val centerWeight: Double,
    val radiusMean: Double,
    val radiusM2: Double,
    val radiusSampleCount: Int
)
