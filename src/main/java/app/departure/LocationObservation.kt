package app.departure

/**
 * One location fix: coordinates, horizontal accuracy in metres and fix time in epoch milliseconds.
 */
data class LocationObservation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val fixTime: Long
)
