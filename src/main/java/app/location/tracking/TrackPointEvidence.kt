/*
 * Holds optional provider and movement-evidence details for one track point; every property is
 * nullable, so any of them may be absent.
 */
package app.location.tracking

data class TrackPointEvidence(
    val provider: String?,
    val providerFamily: String?,
    val decision: String?,
    val reason: String?,
    val distanceFromCenterMeters: Double?,
    val effectiveAccuracyMeters: Double?,
    val candidatePointCount: Int?,
    val trustedCandidatePointCount: Int?,
    val recentMotion: Boolean?
)
