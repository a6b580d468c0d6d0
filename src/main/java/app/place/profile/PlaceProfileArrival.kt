/*
 * Immutable record of a visit id, a center coordinate, its accuracy, two radii and three
 * millisecond timestamps.
 */
package app.place.profile

data class PlaceProfileArrival(
    val visitId: String,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val horizontalAccuracy: Double,
    val stayRadius: Double,
    val exitRadius: Double,
    val arrivalAtMillis: Long,
    val confirmedAtMillis: Long,
    val lastTrustedInsideAtMillis: Long
)
