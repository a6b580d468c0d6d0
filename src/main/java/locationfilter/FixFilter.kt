package locationfilter

import com.example.locationtracking.core.model.GeoSample
import geo.GeoMath
import java.util.function.LongSupplier

/**
 * Rejects invalid location fixes and detects duplicate fixes.
 */
class FixFilter(
    /**
     * Horizontal accuracy threshold in meters.
     */
    val maxAccuracyMeters: Double,
    /**
     * Maximum accepted age or future offset of a timestamp in milliseconds.
     */
    val maxTimeGapMillis: Long,
    /**
     * Timestamp delta in milliseconds below which two fixes may be duplicates.
     */
    val duplicateTimeLimit: Double,
    /**
     * Distance in meters below which two fixes may be duplicates.
     */
    val duplicateDistanceLimit: Double,
    /**
     * Current time source used to validate timestamps.
     */
    private val nowMillis: LongSupplier
) {

    /**
     * Creates a filter with default thresholds and the system clock.
     */
    constructor() : this(
        DEFAULT_MAX_ACCURACY_METERS,
        DEFAULT_MAX_TIME_GAP_MILLIS,
        DEFAULT_DUPLICATE_TIME_LIMIT,
        DEFAULT_DUPLICATE_DISTANCE_LIMIT,
        LongSupplier { System.currentTimeMillis() }
    )

    /**
     * Creates a filter with default thresholds and a custom time source.
     */
    constructor(nowMillis: LongSupplier) : this(
        DEFAULT_MAX_ACCURACY_METERS,
        DEFAULT_MAX_TIME_GAP_MILLIS,
        DEFAULT_DUPLICATE_TIME_LIMIT,
        DEFAULT_DUPLICATE_DISTANCE_LIMIT,
        nowMillis
    )

    /**
     * Returns absolute timestamp difference.
     */
    fun absoluteDifference(firstMillis: Long, secondMillis: Long): Long {
        // Branching keeps the result non-negative in either argument order, e.g. 1_000 and 1_500
        // give 500 both ways.
        return if (firstMillis >= secondMillis) firstMillis - secondMillis else secondMillis - firstMillis
    }

    /**
     * Checks whether [current] duplicates the previous [sample] within the time and distance limits.
     */
    fun checkDuplicate(current: GeoSample, sample: GeoSample?): FixCheckResult {
        // With no previous fix there is no duplicate. The delta is reported as Long.MAX_VALUE and
        // the distance as NaN because nothing can be measured.
        if (sample == null) {
            return FixCheckResult(
                false,
                FixCheckResult.Reason.NO_PREVIOUS_FIX,
                Long.Companion.MAX_VALUE, Double.NaN
            )
        }
        val timestampDelta = absoluteDifference(current.timestampMillis, sample.timestampMillis)
        // The negated form also treats a NaN limit as not a duplicate. With the default limit of
        // 1.0, only identical timestamps (delta 0) pass.
        if (!(timestampDelta < duplicateTimeLimit)) {
            return FixCheckResult(
                false,
                FixCheckResult.Reason.TIMESTAMP_DELTA_NOT_BELOW_LIMIT,
                timestampDelta,
                Double.NaN
            )
        }

        // Distance is computed only once the timestamps are close. A NaN distance fails the
        // negated check below.
        val distanceMeters = GeoMath.distanceMeters(current, sample)
        if (!(distanceMeters < duplicateDistanceLimit)) {
            return FixCheckResult(
                false,
                FixCheckResult.Reason.DISTANCE_NOT_BELOW_LIMIT,
                timestampDelta,
                distanceMeters
            )
        }

        // Duplicate only when both the time and distance deltas are strictly below their limits.
        return FixCheckResult(
            true,
            FixCheckResult.Reason.DUPLICATE,
            timestampDelta,
            distanceMeters
        )
    }

    /**
     * Checks whether two samples represent the same location fix within the limits.
     */
    fun isDuplicate(current: GeoSample, sample: GeoSample?): Boolean {
        // The true flag is set only for the DUPLICATE reason, so accepted() here means a duplicate
        // was found.
        return checkDuplicate(current, sample).accepted()
    }

    /**
     * Returns whether the sample passes all validation checks.
     */
    fun isAccepted(sample: GeoSample): Boolean {
        return evaluate(sample).isAccepted()
    }

    /**
     * Returns the rejection for the sample, or null when it is accepted.
     */
    fun rejectionFor(sample: GeoSample): Rejection? {
        return evaluate(sample).rejection
    }

    /**
     * Returns the rejection message for the sample, or null when it is accepted.
     */
    fun rejectionMessageFor(sample: GeoSample): String? {
        return evaluate(sample).getRejectionMessage()
    }

    /**
     * Runs all validation checks for one location sample.
     */
    fun evaluate(sample: GeoSample): FilterDecision {
        // Checks run in order and the first failure is returned, so a bad coordinate hides any
        // accuracy or time problem.
        if (!GeoMath.isValidCoordinate(sample.latitude, sample.longitude)) {
            return FilterDecision.Companion.rejected(
                Rejection.RejectionFactory.invalidCoordinate(
                    sample.latitude,
                    sample.longitude
                )
            )
        }
        // Negated so that NaN is rejected along with negative values and values above the
        // configured maximum; an accuracy of 0.0 passes.
        if (!(sample.horizontalAccuracy >= 0.0 && sample.horizontalAccuracy <= maxAccuracyMeters)) {
            return FilterDecision.Companion.rejected(
                Rejection.RejectionFactory.invalidAccuracy(
                    sample.horizontalAccuracy
                )
            )
        }

        // Computed in Double so the subtraction cannot overflow Long. abs makes future timestamps
        // count too: 2_000 ms ahead or behind both give 2000.0.
        val gapMillis: Double =
            kotlin.math.abs(sample.timestampMillis.toDouble() - nowMillis.asLong.toDouble())
        // A gap exactly equal to the limit passes. The default of 30_000 allows 30 s on either
        // side of now.
        if (gapMillis > maxTimeGapMillis) {
            return FilterDecision.Companion.rejected(
                Rejection.RejectionFactory.timeGapExceeded(
                    gapMillis,
                    maxTimeGapMillis
                )
            )
        }

        return FilterDecision.Companion.accepted()
    }

    companion object {
        /**
         * Default accuracy threshold in meters.
         */
        const val DEFAULT_MAX_ACCURACY_METERS = 100.0

        /**
         * Default time-gap threshold in milliseconds.
         */
        const val DEFAULT_MAX_TIME_GAP_MILLIS = 30_000L

        /**
         * Default duplicate timestamp delta threshold in milliseconds.
         */
        const val DEFAULT_DUPLICATE_TIME_LIMIT = 1.0

        /**
         * Default duplicate distance threshold in meters.
         */
        const val DEFAULT_DUPLICATE_DISTANCE_LIMIT = 1.0
    }
}
