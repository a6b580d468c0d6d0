package app.departure

/**
 * A place being stayed at: its centre, the radius counted as inside, the radius beyond which a
 * fix is outside, and when the stay began.
 */
data class Place(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val insideRadiusMeters: Double,
    val exitRadiusMeters: Double,
    val arrivedAtMillis: Long
)
