/*
 * Infers that a place visit has been left from weak NETWORK fixes that the engine quarantined
 * while motion says MOVING. processEvaluation collects such fixes into clusters, each at least
 * matchRadiusMeters from every other. After minClusters clusters over minDwellMillis that move
 * mostly outward, it records a departure once and returns it. confirmWithTrustedSample later
 * re-issues that departure when a trusted fix lies clearly outside the exit radius. A second
 * cluster list, transitClusters, drives a separate hold window whose end expiryMillisOrNull
 * reports. All state is tied to one visit id and is cleared on a visit change, on staleness or
 * when the state leaves staying.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisit
import com.example.locationtracking.core.model.PlaceVisitState
import engine.Evidence
import geo.GeoMath
import kotlin.math.max
import kotlin.math.min
import app.location.track.MotionState

internal class WeakSignalTransitDepartureGuard(
    private val minClusters: Int = 3,
    private val minDwellMillis: Long = 120_000L,
    private val matchRadiusMeters: Double = 500.0,
    private val minClearanceMeters: Double = 800.0,
    private val maxGapMillis: Long = 300_000L,
    private val minInsideMillis: Long = 90_000L,
    private val staleAfterMillis: Long = 60L * 60L * 1_000L,
    private val maxEvidenceSpanMillis: Long = 10L * 60L * 1_000L,
    private val maxSampleLagMillis: Long = 2L * 60L * 1_000L
) {
    /**
     * conservativeDistanceMeters is the distance from the visit center minus the fix accuracy,
     * floored at 0.
     */
    private data class EvidenceCluster(
        val sample: GeoSample,
        val receivedAtMillis: Long,
        val conservativeDistanceMeters: Double
    )

    data class SuspectedDeparture(
        val visitID: String,
        val departureAtMillis: Long,
        val anchor: GeoSample,
        val clusterCount: Int
    )

    /**
     * The visit the collected evidence belongs to, and null after any reset.
     */
    private var activeVisitId: String? = null
    private val clusters = ArrayList<EvidenceCluster>()
    /**
     * suspectedAnchor and confirmedAtMillis are set together when a departure is confirmed and
     * cleared together.
     */
    private var suspectedAnchor: GeoSample? = null
    private var confirmedAtMillis: Long? = null
    private val transitClusters = ArrayList<EvidenceCluster>()
    /**
     * windowStartMillis and lastEvidenceMillis use 0 to mean unset, and they gate isHoldActive.
     */
    private var windowStartMillis = 0L
    private var lastEvidenceMillis = 0L

    init {
        require(minClusters >= 3)
        require(minDwellMillis >= 0L)
        require(matchRadiusMeters > 0.0)
        require(minClearanceMeters > 0.0)
        require(maxGapMillis >= 0L)
        require(minInsideMillis >= 0L)
        require(staleAfterMillis >= minDwellMillis)
        require(maxEvidenceSpanMillis >= minDwellMillis)
        require(maxSampleLagMillis >= 0L)
    }

    fun confirmWithTrustedSample(
        visit: PlaceVisit?,
        placeState: PlaceVisitState,
        trustedSample: GeoSample,
        canConfirm: Boolean,
        nowMillis: Long
    ): SuspectedDeparture? {
        // Evidence collected for another visit is discarded rather than confirmed.
        if (visit == null || visit.id != activeVisitId) {
            reset()
            return null
        }
        // Staleness is measured from the oldest cluster, so a confirmation older than
        // staleAfterMillis is dropped here.
        resetIfStale(nowMillis)
        // Nothing is confirmed unless processEvaluation has already recorded a departure.
        val departureAtMillis = confirmedAtMillis ?: return null
        val anchor = suspectedAnchor ?: return null
        if (!canConfirm ||
            placeState != PlaceVisitState.STAYING && placeState != PlaceVisitState.DEPARTURE_CANDIDATE
        ) return null
        // A trusted fix that may still lie inside the exit radius does not confirm the departure.
        if (max(
                0.0,
                GeoMath.distanceMeters(trustedSample, visit.center) -
                    sanitizeAccuracy(trustedSample.horizontalAccuracy)
            ) <= visit.exitRadius
        ) return null
        return SuspectedDeparture(visit.id, departureAtMillis, anchor, clusters.size)
    }

    fun processEvaluation(
        visit: PlaceVisit?,
        placeState: PlaceVisitState,
        trackingState: MotionState,
        sample: GeoSample,
        evaluation: Evidence.Evaluation,
        windowStartedAtMillis: Long,
        receivedAtMillis: Long
    ): SuspectedDeparture? {
        // Any place state other than STAYING or DEPARTURE_CANDIDATE clears all evidence.
        if (visit == null || placeState != PlaceVisitState.STAYING && placeState != PlaceVisitState.DEPARTURE_CANDIDATE) {
            reset()
            return null
        }
        // Runs before the motion check, so a changed visit id resets state even when not moving.
        trackVisit(visit)
        if (trackingState != MotionState.MOVING) {
            reset()
            return null
        }
        // Other evidence is ignored without clearing what has been collected.
        if (evaluation.family != Evidence.EvidenceFamily.NETWORK ||
            evaluation.movementEvidence != Evidence.MovementEvidence.QUARANTINED
        ) {
            return null
        }
        resetIfStale(receivedAtMillis)
        // resetIfStale may have cleared activeVisitId, so the visit is registered again.
        trackVisit(visit)
        val insideSince = visit.lastTrustedInsidePoint
        // Rejects fixes stamped after receipt, fixes lagging more than maxSampleLagMillis, and
        // fixes failing the non-zero coordinate check.
        if (sample.timestampMillis > receivedAtMillis ||
            receivedAtMillis - sample.timestampMillis > maxSampleLagMillis ||
            !GeoMath.isNonZeroCoordinate(sample.latitude, sample.longitude)
        ) return null
        // The last trusted inside point must be at least minInsideMillis old. Because gapMillis
        // clamps to 0, an inside timestamp after receipt also blocks.
        if (gapMillis(receivedAtMillis, insideSince.timestampMillis) < minInsideMillis) return null
        // A non-finite or negative accuracy becomes infinity, which drives the distance to 0, so
        // such a fix always counts as near.
        val distanceMeters = max(
            0.0,
            GeoMath.distanceMeters(sample, visit.center) -
                sanitizeAccuracy(sample.horizontalAccuracy)
        )
        // The clearance is the larger of minClearanceMeters and three exit radii, for example 900
        // m for a 300 m exit radius. A near fix drops the departure evidence but keeps the visit
        // id.
        if (distanceMeters <= max(minClearanceMeters, visit.exitRadius * 3.0)) {
            clusters.clear()
            confirmedAtMillis = null
            suspectedAnchor = null
            resetTransitWindow()
            return null
        }
        // Transit tracking sees every far fix, including those the cluster logic below ignores.
        trackTransitEvidence(sample, receivedAtMillis, distanceMeters, windowStartedAtMillis)
        if (clusters.isEmpty()) {
            clusters.add(EvidenceCluster(sample, receivedAtMillis, distanceMeters))
            return null
        }
        val nearest = clusters.indices.minBy { index ->
            GeoMath.distanceMeters(clusters[index].sample, sample)
        }
        val nearestDistance = GeoMath.distanceMeters(clusters[nearest].sample, sample)
        // A fix within matchRadiusMeters of the newest cluster counts as lingering and is ignored.
        // Matching an older cluster means moving back, so evidence restarts from this fix.
        if (nearestDistance < matchRadiusMeters) {
            if (nearest < clusters.lastIndex) restartDeparture(sample, receivedAtMillis, distanceMeters)
            return null
        }
        clusters.add(EvidenceCluster(sample, receivedAtMillis, distanceMeters))
        trimClusters()
        // A departure is confirmed only once per evidence run.
        if (confirmedAtMillis != null || clusters.size < minClusters) return null
        if (gapMillis(receivedAtMillis, clusters.first().receivedAtMillis) < minDwellMillis) return null
        if (!isWithinWindow(windowStartedAtMillis, receivedAtMillis) || !hasTransitPattern(clusters)) return null
        // The departure time is the oldest remaining cluster's fix time, not the time of receipt.
        val confirmed = clusters.first().sample.timestampMillis
        confirmedAtMillis = confirmed
        suspectedAnchor = insideSince
        return SuspectedDeparture(visit.id, confirmed, insideSince, clusters.size)
    }

    fun onVisitExited(visit: PlaceVisit?) {
        if (visit != null && visit.id == activeVisitId) reset() else reset()
    }

    /**
     * Returns the first instant at which isHoldActive turns false. With windowStartMillis
     * 1_000_000, lastEvidenceMillis 1_050_000 and staleAfterMillis 3_600_000, the result is
     * min(1_180_001, 4_650_001) = 1_180_001.
     */
    fun expiryMillisOrNull(nowMillis: Long): Long? {
        if (!isHoldActive(nowMillis)) return null
        return min(windowStartMillis + confirmWindowMillis + 1L, lastEvidenceMillis + staleAfterMillis + 1L)
    }

    /**
     * Outward movement must make up at least 65% of all distance change, and the net outward span
     * must be at least 500 m. For distances 900, 1200, 1100 and 1500, the forward change is 700
     * and the backward change is 100, a ratio of 0.875, and the span is 600, so the pattern holds.
     */
    private fun hasTransitPattern(values: List<EvidenceCluster> = clusters): Boolean {
        if (values.size < minClusters) return false
        var forward = 0.0
        var backward = 0.0
        for (i in 1 until values.size) {
            val delta = values[i].conservativeDistanceMeters - values[i - 1].conservativeDistanceMeters
            if (delta >= 0.0) forward += delta else backward -= delta
        }
        val movement = forward + backward
        if (movement <= 0.0 || forward / movement < minMotionRatio) return false
        return values.last().conservativeDistanceMeters - values.first().conservativeDistanceMeters >= minSpanMeters
    }

    /**
     * The caller's window start must be set, must not be after receipt and must be at most
     * maxGapMillis old.
     */
    private fun isWithinWindow(windowStartedAt: Long, receivedAtMillis: Long): Boolean =
        windowStartedAt > 0L &&
            receivedAtMillis >= windowStartedAt &&
            receivedAtMillis - windowStartedAt <= maxGapMillis

    /**
     * Returns -1 for an empty list or when even the nearest cluster is matchRadiusMeters or
     * farther away.
     */
    private fun nearestClusterIndex(sample: GeoSample, values: List<EvidenceCluster>): Int {
        var nearestDistance = Double.POSITIVE_INFINITY
        var nearest = -1
        for (index in values.indices) {
            val distance = GeoMath.distanceMeters(values[index].sample, sample)
            if (distance < nearestDistance) {
                nearest = index
                nearestDistance = distance
            }
        }
        return if (nearestDistance < matchRadiusMeters) nearest else -1
    }

    private fun trackTransitEvidence(
        sample: GeoSample,
        receivedAtMillis: Long,
        distanceMeters: Double,
        windowStartedAtMillis: Long
    ) {
        val previous = transitClusters.lastOrNull()
        if (previous != null) {
            val elapsedMillis = sample.timestampMillis - previous.sample.timestampMillis
            // Fixes whose time does not advance are skipped.
            if (elapsedMillis <= 0L) return
            val travelledMeters = max(
                0.0,
                GeoMath.distanceMeters(previous.sample, sample) -
                    sanitizeAccuracy(previous.sample.horizontalAccuracy) -
                    sanitizeAccuracy(sample.horizontalAccuracy)
            )
            // More than 70 m/s between fixes is treated as a jump, not as transit.
            if (travelledMeters / (elapsedMillis / 1000.0) > 70.0) {
                resetTransitWindow()
                return
            }
            val nearest = nearestClusterIndex(sample, transitClusters)
            if (nearest >= 0) {
                // Returning to an older cluster restarts the window from this fix. Matching the
                // newest cluster adds nothing.
                if (nearest < transitClusters.lastIndex) {
                    resetTransitWindow()
                    transitClusters.add(EvidenceCluster(sample, receivedAtMillis, distanceMeters))
                    updateLastEvidence(windowStartedAtMillis, receivedAtMillis)
                }
                return
            }
            // A new location less than 5 s after the previous fix is not recorded.
            if (elapsedMillis < 5_000L) return
        }
        transitClusters.add(EvidenceCluster(sample, receivedAtMillis, distanceMeters))
        // The list is capped at maxClusters and kept within maxEvidenceSpanMillis of the newest
        // entry.
        while (transitClusters.size > maxClusters ||
            transitClusters.size > 1 &&
            gapMillis(receivedAtMillis, transitClusters.first().receivedAtMillis) > maxEvidenceSpanMillis
        ) {
            transitClusters.removeAt(0)
        }
        updateLastEvidence(windowStartedAtMillis, receivedAtMillis)
        if (previous != null &&
            transitClusters.size >= minClusters &&
            gapMillis(receivedAtMillis, transitClusters.first().receivedAtMillis) >= minDwellMillis &&
            hasTransitPattern(transitClusters) &&
            distanceMeters > previous.conservativeDistanceMeters &&
            lastEvidenceMillis > 0L &&
            gapMillis(receivedAtMillis, lastEvidenceMillis) <= staleAfterMillis
        ) {
            // Each further qualifying fix moves the window start forward, which extends the hold.
            windowStartMillis = receivedAtMillis
        }
    }

    private fun updateLastEvidence(windowStartedAt: Long, receivedAtMillis: Long) {
        // Evidence outside the caller's window does not refresh the hold.
        if (isWithinWindow(windowStartedAt, receivedAtMillis)) {
            lastEvidenceMillis = max(lastEvidenceMillis, receivedAtMillis)
        }
    }

    private fun restartDeparture(sample: GeoSample, receivedAtMillis: Long, distanceMeters: Double) {
        clusters.clear()
        clusters.add(EvidenceCluster(sample, receivedAtMillis, distanceMeters))
        confirmedAtMillis = null
        suspectedAnchor = null
    }

    private fun trackVisit(visit: PlaceVisit?) {
        if (visit == null) {
            reset()
            return
        }
        if (activeVisitId != null && activeVisitId != visit.id) reset()
        if (activeVisitId == null) activeVisitId = visit.id
    }

    private fun resetIfStale(nowMillis: Long) {
        val lastEvidenceAt = clusters.firstOrNull()?.receivedAtMillis ?: return
        if (gapMillis(nowMillis, lastEvidenceAt) > staleAfterMillis) reset()
    }

    private fun isHoldActive(nowMillis: Long): Boolean =
        windowStartMillis > 0L &&
            nowMillis >= windowStartMillis &&
            nowMillis - windowStartMillis <= confirmWindowMillis &&
            lastEvidenceMillis > 0L &&
            gapMillis(nowMillis, lastEvidenceMillis) <= staleAfterMillis

    private fun trimClusters() {
        // After a confirmation only the count cap applies, so the span trimming cannot drop the
        // cluster that fixed the departure time.
        while (clusters.size > 12) clusters.removeAt(0)
        if (confirmedAtMillis == null) {
            while (clusters.size > 1 && gapMillis(clusters.last().receivedAtMillis, clusters.first().receivedAtMillis) > maxEvidenceSpanMillis) {
                clusters.removeAt(0)
            }
        }
    }

    private fun resetTransitWindow() {
        transitClusters.clear()
        windowStartMillis = 0L
        lastEvidenceMillis = 0L
    }

    private fun reset() {
        activeVisitId = null
        clusters.clear()
        confirmedAtMillis = null
        suspectedAnchor = null
        resetTransitWindow()
    }

    private companion object {
        const val maxClusters = 12
        const val minMotionRatio = 0.65
        const val minSpanMeters = 500.0
        const val confirmWindowMillis = 180_000L
        /**
         * Clamps backward time to 0, so clock skew never yields a negative gap.
         */
        fun gapMillis(nowMillis: Long, previousMillis: Long): Long =
            if (nowMillis >= previousMillis) nowMillis - previousMillis else 0L
        fun sanitizeAccuracy(value: Double): Double =
            if (value.isFinite() && value >= 0.0) value else Double.POSITIVE_INFINITY
    }
}
