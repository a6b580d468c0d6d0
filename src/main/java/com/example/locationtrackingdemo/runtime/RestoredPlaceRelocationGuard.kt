/*
 * Runs while a restored visit is in a stationary state and looks for evidence of a new place. Each
 * sample is checked for quality and must lie beyond the visit's exit boundary; samples that form a
 * tight cluster spaced at least 30 s apart are buffered. Once the buffer holds enough points over
 * a long enough span, the guard resets its own PlaceVisitDetector and replays every buffered
 * sample through it. If that replay reports an arrival, it returns a Confirmation with the
 * detector's snapshot and then resets itself. The buffer belongs to a single visit id; a disabled
 * flag, a null visit, a non-stationary state or a different visit discards it.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisit
import com.example.locationtracking.core.place.PlaceVisitStateSnapshot
import app.tracking2.PlaceTransition
import app.location.track.PlaceEvent
import app.tracking2.PlaceVisitDetector
import app.tracking2.TrackingConfig
import engine.Evidence.EvidenceFamily
import geo.GeoMath
import app.location.track.MotionState
import kotlin.math.max
import kotlin.math.min

/**
 * Buffers samples taken outside a restored stationary visit's boundary and
 * reports a new arrival once the detector confirms one from the buffered batch.
 */
internal class RestoredPlaceRelocationGuard(configuration: TrackingConfig) {
    /**
     * observedDurationMillis is measured on the observation clock from the batch start, not from
     * the sample timestamps.
     */
    data class Confirmation(
        val snapshot: PlaceVisitStateSnapshot,
        val arrival: PlaceTransition,
        val pointCount: Int,
        val observedDurationMillis: Long,
        val samples: List<GeoSample>,
    )

    /**
     * A separate detector used only for replay, with minSamples raised to at least 5 and an
     * accuracy window of at least 5 minutes.
     */
    private val detector = PlaceVisitDetector(
        configuration.toBuilder()
            .withMinSamples(max(MIN_SAMPLE_COUNT, configuration.minSamples))
            .withAccuracyWindowMillis(
                max(MAX_WINDOW_MILLIS, configuration.accuracyWindowMillis),
            )
            .build(),
    )
    /**
     * Kept in strictly increasing timestamp order and capped at 128 entries.
     */
    private val samples = mutableListOf<GeoSample>()
    private var visitId: String? = null
    /**
     * Zero means that no batch is open.
     */
    private var batchStartMillis = 0L
    private var lastSeenMillis = 0L

    /**
     * Keeps visitId, unlike reset, so the guard stays bound to the same visit.
     */
    private fun clearBuffer() {
        samples.clear()
        detector.reset()
        batchStartMillis = 0L
        lastSeenMillis = 0L
    }

    private fun MotionState.isStationaryState(): Boolean =
        this == MotionState.STATIONARY_CONFIRMED ||
            this == MotionState.STATIONARY_KEEP_ALIVE ||
            this == MotionState.DEEP_STATIONARY

    /**
     * Returns a complete restored cluster only after repeated
     * evidence proves a new stable center outside the previous visit boundary.
     */
    fun observe(
        enabled: Boolean,
        visit: PlaceVisit?,
        state: MotionState,
        sample: GeoSample,
        providerFamily: EvidenceFamily,
        visitStartMillis: Long,
        nowMillis: Long,
    ): Confirmation? {
        if (!enabled || visit == null || !state.isStationaryState()) {
            reset()
            return null
        }
        if (visitId != visit.id) { reset(); visitId = visit.id }
        // Bad input returns null without clearing the buffer, so one poor fix does not throw away
        // a batch; accuracy must lie in 0–100 m inclusive, and the sample may be at most 30 s old.
        if (providerFamily == EvidenceFamily.NON_EVIDENCE ||
            !GeoMath.isNonZeroCoordinate(sample.latitude, sample.longitude) ||
            sample.horizontalAccuracy.isInfinite() ||
            sample.horizontalAccuracy.isNaN() ||
            sample.horizontalAccuracy !in 0.0..MAX_ACCURACY_METERS ||
            sample.timestampMillis <= 0L ||
            sample.timestampMillis > nowMillis ||
            nowMillis - sample.timestampMillis > MAX_SAMPLE_AGE_MILLIS
        ) return null

        // A fix still within the old visit boundary is not evidence of a new place.
        val nearestBoundary = GeoMath.distanceMeters(visit.center, sample) -
            sample.horizontalAccuracy -
            visit.center.horizontalAccuracy.coerceIn(0.0, MAX_ACCURACY_METERS)
        // Exit radii below 500 m are raised to 500 m; with a center accuracy of 20 m and a sample
        // accuracy of 30 m, a distance of 600 m gives 550 and passes, while 540 m gives 490 and
        // clears the buffer.
        if (nearestBoundary < max(MIN_EXIT_RADIUS_METERS, visit.exitRadius)) {
            clearBuffer(); return null
        }
        // An invalid or moving speed reading discards the buffer.
        sample.speed?.let {
            // A missing speed skips this check; any speed of 1 m/s or more counts as moving.
            if (!it.isFinite() || it < 0.0 || it >= MAX_SPEED_METERS_PER_SECOND) {
                clearBuffer(); return null
            }
        }

        // A batch begun before this visit started is discarded.
        if (batchStartMillis <= 0L || visitStartMillis < batchStartMillis) {
            val last = samples.lastOrNull()
            if (last != null) {
                // A sample is buffered only if both its timestamp gap and its observation gap
                // reach 30 s; a fix stamped 20 s after the last one is dropped and leaves the
                // buffer unchanged.
                val sampleGap = sample.timestampMillis - last.timestampMillis
                val observationGap = nowMillis - lastSeenMillis
                // A clock that went backwards, or a pause longer than the smaller of 5 minutes and
                // the dwell window, clears the buffer, and the current sample then opens a new
                // batch.
                if (nowMillis < lastSeenMillis ||
                    nowMillis - lastSeenMillis > min(MAX_RESTORE_WINDOW_MILLIS,
                        detector.config.dwellWindowMillis)
                ) {
                    clearBuffer()
                } else if (sample.timestampMillis <= last.timestampMillis) {
                    // Keep monotonic order.
                    return null
                } else if (samples.any {
                    // If any buffered point is more than 100 m from the new one, the cluster is
                    // broken and the new sample starts over.
                    GeoMath.distanceMeters(it, sample) > CLUSTER_RADIUS_METERS
                }) {
                    clearBuffer()
                } else if (
                    sampleGap < MAX_SAMPLE_AGE_MILLIS ||
                    observationGap < MAX_SAMPLE_AGE_MILLIS
                ) {
                    // Samples closer than the freshness bound to the previous one are skipped.
                    return null
                }
            }
            if (samples.isEmpty()) batchStartMillis = nowMillis
            if (samples.size >= MAX_BUFFER_SIZE) {
                // On overflow the whole batch is dropped, not just the oldest entry, so the
                // 128-sample batch restarts from this sample.
                clearBuffer(); batchStartMillis = nowMillis
            }
            samples += sample
            lastSeenMillis = nowMillis

            // Replay the batch through the detector once enough points span the window.
            if (samples.size < detector.config.minSamples ||
                nowMillis - batchStartMillis < detector.config.accuracyWindowMillis ||
                sample.timestampMillis - samples.first().timestampMillis <
                detector.config.accuracyWindowMillis
            ) return null
            // All three replay conditions held: enough samples, batch age and timestamp span each
            // at least the accuracy window. The reset ensures an earlier failed replay leaves no
            // detector state behind.
            detector.reset()
            var arrival: PlaceTransition? = null
            // Every point is processed with the same nowMillis, and the last batch containing an
            // ARRIVED event is the one kept.
            samples.forEach { buffered ->
                val batch = detector.processPointAt(buffered, nowMillis)
                if (batch.events.any { it.kind == PlaceEvent.PlaceEventKind.ARRIVED }) {
                    arrival = batch
                }
            }
            // With no arrival the buffer stays, and the next accepted sample triggers a full
            // replay again.
            val event = arrival ?: return null
            val confirmation = Confirmation(
                snapshot = detector.createSnapshot(),
                arrival = event,
                pointCount = samples.size,
                observedDurationMillis = nowMillis - batchStartMillis,
                samples = samples.toList(),
            )
            // Clears visitId too, so a later call starts fresh even for the same visit.
            reset()
            return confirmation
        }
        // Reached when a batch is open and the visit started at or after the batch start.
        clearBuffer()
        return null
    }

    fun reset() { clearBuffer(); visitId = null }

    private companion object {
        const val MIN_SAMPLE_COUNT = 5
        /**
         * Used as a floor for the replay detector's accuracy window.
         */
        const val MAX_WINDOW_MILLIS = 5 * 60_000L
        const val MAX_ACCURACY_METERS = 100.0
        const val MIN_EXIT_RADIUS_METERS = 500.0
        const val CLUSTER_RADIUS_METERS = 100.0
        /**
         * Serves as both the maximum sample age and the minimum spacing between buffered samples.
         */
        const val MAX_SAMPLE_AGE_MILLIS = 30_000L
        const val MAX_RESTORE_WINDOW_MILLIS = 5 * 60_000L
        const val MAX_SPEED_METERS_PER_SECOND = 1.0
        const val MAX_BUFFER_SIZE = 128
    }
}
