package app.place.profile

/**
 * Completed visits of a place profile, counted by [StayKind].
 */
data class VisitCounts(
    val continuousVisitCount: Int,
    val restoredVisitCount: Int,
    val transitSuspectedVisitCount: Int,
    val interruptedUnknownVisitCount: Int
)
