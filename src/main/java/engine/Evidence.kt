package engine

/**
 * Movement evidence of location fixes; each `rawValue` is the form stored with a track point.
 */
object Evidence {
    /** What a fix says about movement away from the stationary centre. */
    enum class MovementEvidence(val rawValue: String) {
        INLIER("inlier"),
        VERIFYING("verifying"),
        QUARANTINED("quarantined")
    }

    /** Which kind of provider produced a fix, as evidence goes. */
    enum class EvidenceFamily(val rawValue: String) {
        SATELLITE("satellite"),
        NETWORK("network"),
        NON_EVIDENCE("non_evidence")
    }

    /** The verdict on one fix: its movement evidence, its provider family and whether it counts. */
    data class Evaluation(
        val movementEvidence: MovementEvidence,
        val family: EvidenceFamily,
        val accuracyMeters: Double,
        val isLocked: Boolean = false,
        val isRejected: Boolean = false,
        val isCountable: Boolean = true,
    )
}
