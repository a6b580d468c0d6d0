/*
 * Data-class value bundling candidate progress, trusted points, last motion time and verification
 * scheduling state.
 */
package app.departure

internal data class MovementEvidenceGateSnapshot(
    val candidateStartedAtMillis: Long?,
    val candidatePointCount: Int,
    val trustedPoints: List<LocationObservation>,
    val lastMotionAtMillis: Long,
    val nextVerificationAtMillis: Long,
    val verificationAttempt: Int
)
