/*
 * Result of a match: the chosen candidate or null, with the reason, count and distance.
 */
package app.place.profile

data class PlaceProfileMatchDecision(
    val candidate: PlaceProfileCandidate?,
    val reason: String,
    val eligibleCandidateCount: Int,
    val bestDistanceMeters: Double?
)
