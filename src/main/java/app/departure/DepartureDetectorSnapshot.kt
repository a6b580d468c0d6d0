package app.departure

/**
 * Saved state of a [DepartureDetector] that can be restored later.
 */
internal data class DepartureDetectorSnapshot(
    val state: DepartureState,
    val activePlace: Place,
    val candidateAtMillis: Long?,
    val departureEvidence: List<LocationObservation>,
    val returnEvidence: List<LocationObservation>,
    val evidenceSatisfied: Boolean,
    val departureEvidencePointCount: Int = departureEvidence.size
)
