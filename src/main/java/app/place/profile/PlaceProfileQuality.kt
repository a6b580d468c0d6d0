/*
 * qualityOf never sets runtimeEligible, so it stays false there.
 */
package app.place.profile

data class PlaceProfileQuality(
    val stayConfidence: Double,
    val classification: String,
    val runtimeEligible: Boolean = false
)
