package app.departure

/**
 * State of the complete departure decision: the detector snapshot, the movement gate snapshot
 * and whether movement was already confirmed.
 */
internal data class DepartureCoordinatorSnapshot(
    val detector: DepartureDetectorSnapshot,
    val movementGate: MovementEvidenceGateSnapshot,
    val movementConfirmed: Boolean
)
