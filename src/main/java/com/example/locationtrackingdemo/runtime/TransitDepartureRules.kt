/*
 * Holds stateless predicates on engine evidence evaluations. They decide which evaluations count
 * as transit evidence and which decisions, taken while moving, count as a departure.
 */
package com.example.locationtrackingdemo.runtime

import engine.Evidence
import app.location.track.MotionState

internal object TransitDepartureRules {
    /**
     * True only for a countable evaluation whose movement evidence is QUARANTINED or VERIFYING and
     * whose family is not NON_EVIDENCE. An INLIER evaluation is never counted here.
     */
    fun isCountableEvidence(evaluation: Evidence.Evaluation): Boolean =
        evaluation.isCountable &&
            (evaluation.movementEvidence == Evidence.MovementEvidence.QUARANTINED ||
                evaluation.movementEvidence == Evidence.MovementEvidence.VERIFYING) &&
            evaluation.family != Evidence.EvidenceFamily.NON_EVIDENCE

    /**
     * Requires MOVING. INLIER always qualifies, while QUARANTINED qualifies only when the duration
     * is not stable.
     */
    fun isDepartureDecision(
        stateAtEvaluation: MotionState,
        decision: Evidence.MovementEvidence,
        durationStable: Boolean
    ): Boolean =
        stateAtEvaluation == MotionState.MOVING &&
            (decision == Evidence.MovementEvidence.INLIER ||
                (decision == Evidence.MovementEvidence.QUARANTINED && !durationStable))
}
