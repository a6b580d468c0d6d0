package app.departure

/**
 * One confirmed departure.
 */
public data class DepartureEvent(
    val departureAtMillis: Long,
    val confirmedAtMillis: Long,
    val latestOutsideObservation: LocationObservation
)
