/*
 * Copies a candidate's four visit-quality tallies into a VisitCounts value, for use with
 * PlaceProfilePolicy.qualityOf.
 */
package app.place.profile

fun PlaceProfileCandidate.toVisitCounts(): VisitCounts {
    return VisitCounts(
        continuousVisitCount = continuousVisitCount,
        restoredVisitCount = restoredVisitCount,
        transitSuspectedVisitCount = transitSuspectedVisitCount,
        interruptedUnknownVisitCount = interruptedUnknownVisitCount
    )
}
