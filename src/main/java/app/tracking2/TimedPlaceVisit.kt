package app.tracking2

import com.example.locationtracking.core.model.PlaceVisit

/**
 * Pairs a visit with the time of departure from it and the time the departure was recorded
 * (confirmed), both epoch milliseconds.
 */
class TimedPlaceVisit(
    val visit: PlaceVisit,
    val timeOfDepartureMillis: Long,
    val recordedAtMillis: Long
)
