package app.place.profile

/**
 * Immutable value holding a weighted center, radius statistics with their sample count, and visit
 * counters. The last four counters default to zero, so callers may leave them out.
 */
data class PlaceProfileCandidate(
    val candidateId: String,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val centerWeight: Double,
    val radiusMean: Double,
    val radiusM2: Double,
    val radiusSampleCount: Int,
    val confirmedVisitCount: Int,
    val distinctVisitDays: Int,
    val continuousVisitCount: Int = 0,
    val restoredVisitCount: Int = 0,
    val transitSuspectedVisitCount: Int = 0,
    val interruptedUnknownVisitCount: Int = 0
)
