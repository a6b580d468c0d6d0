package app.tracking2

import com.example.locationtracking.core.model.PlaceVisit

/**
 * Pairs a visit with its start time and duration, both in milliseconds.
 */
class TimedPlaceVisit(
    val visit: PlaceVisit,
    val startMillis: Long,
    val durationMillis: Long
)
