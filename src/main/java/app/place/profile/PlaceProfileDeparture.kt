package app.place.profile

/**
 * Pairs an arrival with departure and confirmation times; both flags default to false.
 */
data class PlaceProfileDeparture(
    val arrival: PlaceProfileArrival,
    val departureAtMillis: Long,
    val confirmedAtMillis: Long,
    val restoredFromSnapshot: Boolean = false,
    val interruptedByObservationGap: Boolean = false
)
