/*
 * Decides, during a moving or maybe-stationary motion state, when samples that sit well away from
 * the current anchor should confirm that anchor, and returns true at most once per anchor from
 * observe. Each call first checks the evidence state, how long the anchor has dwelt and how far
 * the sample is from the anchor. Qualifying samples that stay within reach of one another are then
 * chained into a pending run, keyed by the anchor's exact coordinates and timestamp. The last
 * confirmed anchor survives clearPending and blocks repeat confirmations until resetConfirmed or
 * clearConfirmed runs, and isStale compares a caller's anchor against it.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.core.model.GeoSample
import engine.Evidence.Evaluation
import engine.Evidence.EvidenceFamily
import engine.Evidence.MovementEvidence
import geo.GeoMath
import app.location.track.MotionState

/**
 * Confirms an anchor while moving only after qualifying samples away from it
 * repeat close to each other for a minimum count and duration; any
 * non-qualifying sample clears the pending candidate.
 */
internal class MovingSyntheticFixGuard(
    private val minSamples: Int = 2,
    private val windowMillis: Long = 5_000L,
) {
    /**
     * Compares the coordinates by raw bit pattern, so equality is exact: -0.0 and 0.0 differ, and
     * a NaN matches only an identical NaN.
     */
    private data class AnchorKey(
        val latitudeBits: Long,
        val longitudeBits: Long,
        val timestampMillis: Long,
    ) {
        companion object {
            fun from(sample: GeoSample): AnchorKey = AnchorKey(
                latitudeBits = sample.latitude.toBits(),
                longitudeBits = sample.longitude.toBits(),
                timestampMillis = sample.timestampMillis,
            )
        }
    }

    /**
     * Only set by a successful observe; every clear path for it goes through resetConfirmed.
     */
    private var confirmedAnchor: AnchorKey? = null
    private var pendingAnchor: AnchorKey? = null
    private var pendingSample: GeoSample? = null
    /**
     * Observation clock time when the current run started, not the sample's timestamp.
     */
    private var pendingSinceMillis: Long = 0L
    private var pendingCount: Int = 0

    internal fun clearPending() {
        pendingAnchor = null
        pendingSample = null
        pendingSinceMillis = 0L
        pendingCount = 0
    }

    internal fun resetConfirmed() {
        confirmedAnchor = null
        clearPending()
    }

    internal fun clearConfirmed() {
        resetConfirmed()
    }

    /**
     * True when the state has left moving or maybe-stationary, or when the given anchor is not the
     * one last confirmed, including when none has been confirmed.
     */
    internal fun isStale(state: MotionState, anchor: GeoSample): Boolean =
        !state.isMovementCandidate() || confirmedAnchor != AnchorKey.from(anchor)

    /**
     * Reach is the larger of four tolerances and the two sanitized accuracies added together; with
     * a tolerance of 10 m and accuracies of 15 m and 30 m, reach is 45 m.
     */
    private fun GeoSample.isReachableFrom(other: GeoSample, tolerance: Double): Boolean {
        val reach = maxOf(
            tolerance * 4.0,
            other.horizontalAccuracy.sanitizedAccuracy() + horizontalAccuracy.sanitizedAccuracy(),
        )
        return GeoMath.distanceMeters(this, other) <= reach
    }

    internal fun observe(
        state: MotionState,
        anchorSample: GeoSample?,
        anchorSinceMillis: Long,
        sample: GeoSample,
        evaluation: Evaluation,
        nowMillis: Long,
        requiredDwellMillis: Long,
        toleranceMeters: Double,
    ): Boolean {
        if (!state.isMovementCandidate()) {
            clearPending(); return false
        }
        val anchor = anchorSample ?: run { clearPending(); return false }

        // The sample must lie at least max(2 × tolerance, largest accuracy + tolerance) from the
        // anchor; with a 10 m tolerance and accuracies of 5, 20 and 15 m that bound is 30 m, so a
        // sample 25 m away fails and one 30 m away qualifies.
        val qualifies = !evaluation.isLocked &&
            !evaluation.isRejected &&
            (evaluation.movementEvidence == MovementEvidence.QUARANTINED ||
                evaluation.movementEvidence == MovementEvidence.VERIFYING) &&
            evaluation.family != EvidenceFamily.NON_EVIDENCE &&
            anchorSinceMillis.elapsedMillis(nowMillis) >= requiredDwellMillis &&
            !(
                GeoMath.distanceMeters(anchor, sample) <
                    maxOf(
                        2.0 * toleranceMeters,
                        maxOf(
                            anchor.horizontalAccuracy.sanitizedAccuracy(),
                            sample.horizontalAccuracy.sanitizedAccuracy(),
                            evaluation.accuracyMeters.sanitizedAccuracy(),
                        ) + toleranceMeters,
                    )
                )

        if (!qualifies) {
            clearPending(); return false
        }

        val anchorKey = AnchorKey.from(anchor)
        // An anchor that is already confirmed returns false but keeps any pending run.
        if (confirmedAnchor == anchorKey) {
            return false
        }
        if (pendingAnchor != anchorKey) {
            startPending(anchorKey, sample, nowMillis)
            return false
        }

        // Each new sample is chained to the previous one rather than the first, so a run can creep
        // slowly; a jump outside reach restarts the run with a count of 1 and a fresh start time.
        val previous = pendingSample
        if (previous == null || !previous.isReachableFrom(sample, toleranceMeters)) {
            startPending(anchorKey, sample, nowMillis)
            return false
        }

        pendingSample = sample
        pendingCount = pendingCount.saturatingIncrement()
        // With the defaults, samples at 0 s, 3 s and 6 s give counts of 1, 2 and 3; the second
        // fails because only 3 s have passed, and the third confirms.
        if (pendingCount >= minSamples && pendingSinceMillis.elapsedMillis(nowMillis) >= windowMillis) {
            confirmedAnchor = anchorKey
            clearPending()
            return true
        }
        return false
    }

    private fun startPending(anchor: AnchorKey, sample: GeoSample, timeMillis: Long) {
        pendingAnchor = anchor
        pendingSample = sample
        pendingSinceMillis = timeMillis
        pendingCount = 1
    }

    private companion object {
        fun MotionState.isMovementCandidate(): Boolean =
            this == MotionState.MOVING || this == MotionState.MAYBE_STATIONARY

        fun Double.sanitizedAccuracy(): Double = if (isFinite() && this >= 0.0) this else 0.0

        /**
         * Clamps to zero when the clock is behind the start, so time going backwards never counts
         * as elapsed.
         */
        fun Long.elapsedMillis(nowMillis: Long): Long =
            if (nowMillis >= this) nowMillis - this else 0L

        /**
         * Stops at Int.MAX_VALUE instead of wrapping to a negative count.
         */
        fun Int.saturatingIncrement(): Int =
            if (this == Int.MAX_VALUE) Int.MAX_VALUE else this + 1
    }
}
