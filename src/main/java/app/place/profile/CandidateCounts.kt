package app.place.profile

/**
 * Negative counts pass through unchanged here; qualityOf clamps them to zero.
 */
fun PlaceProfileCandidate.toVisitCounts(): VisitCounts {
    return VisitCounts(
        continuousVisits = continuousVisits,
        restoredVisits = restoredVisits,
        transitVisits = transitVisits,
        interruptedVisits = interruptedVisits
    )
}
