/*
 * Decides how a stay arrival relates to known place candidates. classifyArrival grades a stay by
 * how much of it follows the last trusted inside time. matchArrival accepts a nearby candidate
 * only when it is alone or clearly nearest. mergeCandidate folds an arrival into a candidate's
 * weighted center and running radius statistics. searchRadiusMeters turns those statistics back
 * into the match threshold, so each merge changes later matching. qualityOf and
 * confidenceFromCounts score candidates from visit counts, and the object keeps no state between
 * calls.
 */
package app.place.profile

import geo.GeoMath
import kotlin.math.sqrt

object PlaceProfilePolicy {
    const val MIN_STAY_DISTANCE_METERS: Double = 40.0
    const val MAX_MATCH_DISTANCE_METERS: Double = 150.0
    const val NEAR_MATCH_LIMIT_METERS: Double = 120.0
    const val CLEAR_WINNER_MARGIN_METERS: Double = 30.0
    const val CLEAR_WINNER_RATIO: Double = 0.65
    const val MIN_ACCURACY_METERS: Double = 20.0
    const val DEFAULT_ACCURACY_METERS: Double = 100.0

    /**
     * Caps a merge's weight at half the candidate's existing weight, so a single arrival cannot
     * dominate an established center.
     */
    const val MAX_OVERLAP_FRACTION: Double = 0.50
    /**
     * A stay whose untrusted tail is longer than six hours is graded INTERRUPTED_UNKNOWN instead
     * of CONTINUOUS.
     */
    const val LONG_GAP_MS: Long = 6L * 60 * 60 * 1000
    /**
     * Transit needs a stay of 20 to 90 minutes, with at least 15 minutes and at least 65 percent
     * of it after the last trusted inside time.
     */
    const val MIN_TRANSIT_MS: Long = 20L * 60 * 1000
    const val MAX_TRANSIT_MS: Long = 90L * 60 * 1000
    const val MIN_TRANSIT_COVERED_MS: Long = 15L * 60 * 1000
    const val TRANSIT_COVERAGE_RATIO: Double = 0.65

    fun classifyArrival(
        arrival: PlaceProfileArrival,
        departureAtMillis: Long,
        restoredEvidence: Boolean,
        interruptedByObservationGap: Boolean = false
    ): PlaceVisitQualityAssessment {
        // A departure before the arrival is clamped, so the raw duration is zero, never negative.
        val observedEnd = maxOf(arrival.arrivalAtMillis, departureAtMillis)
        val rawDuration = observedEnd - arrival.arrivalAtMillis
        // Clamping keeps the gap between zero and the raw duration, even if the recorded trusted
        // time lies outside the stay.
        val trustedInsideEnd = arrival.lastTrustedInsideAtMillis.coerceIn(
            arrival.arrivalAtMillis,
            observedEnd
        )
        val largestGap = observedEnd - trustedInsideEnd

        // The caller's flags override the computed gap, in this order. Example: arrival 0,
        // departure 60 min and trusted inside until 10 min gives a 50 min gap, 83 percent of the
        // stay, so TRANSIT_SUSPECTED. Trusted inside until 30 min gives a 30 min gap, 50 percent,
        // below 65 percent, and 30 min is within six hours, so CONTINUOUS.
        val quality = when {
            interruptedByObservationGap -> StayKind.INTERRUPTED_UNKNOWN
            restoredEvidence -> StayKind.RESTORED_INFERRED
            isTransitGap(rawDuration, largestGap) -> StayKind.TRANSIT_SUSPECTED
            largestGap <= LONG_GAP_MS -> StayKind.CONTINUOUS
            else -> StayKind.INTERRUPTED_UNKNOWN
        }
        // Only trustworthy stays contribute a duration to the visit counts.
        val effectiveForCounts = when (quality) {
            StayKind.CONTINUOUS,
            StayKind.RESTORED_INFERRED -> rawDuration
            StayKind.TRANSIT_SUSPECTED,
            StayKind.INTERRUPTED_UNKNOWN -> null
        }
        return PlaceVisitQualityAssessment(
            quality = quality,
            rawStayDurationMillis = rawDuration,
            effectiveStayDurationMillis = effectiveForCounts,
            observationGapMillis = largestGap,
            lastTrustedInsideAtMillis = trustedInsideEnd
        )
    }

    /**
     * Builds a one-sample estimate, so its squared-deviation sum starts at zero.
     */
    fun buildObservation(arrival: PlaceProfileArrival): LocationEstimate {
        val radius = sanitizeAccuracy(arrival.stayRadius)
        val weight = accuracyWeight(arrival.horizontalAccuracy)
        return LocationEstimate(
            centerLatitude = arrival.centerLatitude,
            centerLongitude = arrival.centerLongitude,
            centerWeight = weight,
            radiusMean = radius,
            radiusM2 = 0.0,
            radiusSampleCount = 1
        )
    }

    fun matchArrival(
        candidates: List<PlaceProfileCandidate>,
        arrival: PlaceProfileArrival
    ): PlaceProfileMatchDecision {
        // The clamp keeps any single threshold between 80 and 120 m, since searchRadiusMeters
        // returns at least 40 m and the sum is capped by NEAR_MATCH_LIMIT_METERS.
        val observedRadius = arrival.stayRadius.coerceIn(
            MIN_STAY_DISTANCE_METERS,
            MAX_MATCH_DISTANCE_METERS
        )
        val matches = candidates.mapNotNull { candidate ->
            val distance = GeoMath.haversineMeters(
                candidate.centerLatitude,
                candidate.centerLongitude,
                arrival.centerLatitude,
                arrival.centerLongitude
            )
            val threshold = minOf(
                searchRadiusMeters(candidate) + observedRadius,
                NEAR_MATCH_LIMIT_METERS
            )
            if (distance <= threshold) Match(candidate, distance) else null
        }.sortedWith(DistanceComparator())

        val best = matches.firstOrNull()
            ?: return PlaceProfileMatchDecision(null, "no_spatial_match", 0, null)
        // A lone match is accepted without any margin test.
        val second = matches.getOrNull(1)
            ?: return PlaceProfileMatchDecision(best.candidate, "single_match", 1, best.distanceMeters)

        // The nearest match wins only if it is clearly closer than the runner-up.
        val clear = best.distanceMeters + CLEAR_WINNER_MARGIN_METERS <= second.distanceMeters &&
            best.distanceMeters <= second.distanceMeters * CLEAR_WINNER_RATIO
        return if (clear) {
            PlaceProfileMatchDecision(best.candidate, "clearly_nearest", matches.size, best.distanceMeters)
        } else {
            PlaceProfileMatchDecision(null, "ambiguous_matches", matches.size, best.distanceMeters)
        }
    }

    fun mergeCandidate(
        candidate: PlaceProfileCandidate,
        arrival: PlaceProfileArrival
    ): LocationEstimate {
        // Example: accuracy 20 m on both sides gives weights 0.0025. The update is capped at
        // 0.00125, the total becomes 0.00375, and the center moves one third of the way toward the
        // arrival.
        val newWeight = accuracyWeight(arrival.horizontalAccuracy)
        val oldWeight = candidate.centerWeight.coerceAtLeast(0.0)
        val updateWeight = if (oldWeight > 0.0) {
            minOf(newWeight, oldWeight * MAX_OVERLAP_FRACTION)
        } else {
            newWeight
        }
        val totalWeight = oldWeight + updateWeight
        val latitude = weightedAverage(
            candidate.centerLatitude,
            oldWeight,
            arrival.centerLatitude,
            updateWeight
        )
        val longitude = weightedAverage(
            candidate.centerLongitude,
            oldWeight,
            arrival.centerLongitude,
            updateWeight
        )
        val observedRadius = sanitizeAccuracy(arrival.stayRadius)
        // Running mean and sum of squared deviations of the radius.
        val sampleCount = candidate.radiusSampleCount.coerceAtLeast(1) + 1
        val delta = observedRadius - candidate.radiusMean
        val nextMean = candidate.radiusMean + delta / sampleCount
        val radiusSquared = candidate.radiusM2.coerceAtLeast(0.0) +
            delta * (observedRadius - nextMean)
        return LocationEstimate(
            centerLatitude = latitude,
            centerLongitude = longitude,
            centerWeight = totalWeight,
            radiusMean = nextMean,
            radiusM2 = radiusSquared,
            radiusSampleCount = sampleCount
        )
    }

    fun searchRadiusMeters(candidate: PlaceProfileCandidate): Double {
        // With one sample or fewer the variance is taken as zero, so the radius is just the
        // clamped mean.
        val variance = if (candidate.radiusSampleCount > 1) {
            candidate.radiusM2.coerceAtLeast(0.0) / (candidate.radiusSampleCount - 1)
        } else {
            0.0
        }
        // The mean plus two standard deviations, clamped to 40–150 m. The example above gives 60 +
        // 2 * 14.1, about 88 m.
        return (candidate.radiusMean + sqrt(variance) * 2.0)
            .coerceIn(MIN_STAY_DISTANCE_METERS, MAX_MATCH_DISTANCE_METERS)
    }

    fun sanitizeAccuracy(accuracy: Double): Double {
        // NaN and infinite radii fall back to the 40 m minimum, not the 100 m default used for
        // accuracy weights.
        return if (accuracy.isInfinite() || accuracy.isNaN()) {
            MIN_STAY_DISTANCE_METERS
        } else {
            accuracy.coerceIn(MIN_STAY_DISTANCE_METERS, MAX_MATCH_DISTANCE_METERS)
        }
    }

    /**
     * The weight is the inverse square of the accuracy after clamping to 20–100 m. For example, 10
     * m gives 1/400, while invalid or non-positive values give 1/10000.
     */
    fun accuracyWeight(accuracy: Double): Double {
        val effective = if (accuracy.isInfinite() || accuracy.isNaN() || accuracy <= 0.0) {
            DEFAULT_ACCURACY_METERS
        } else {
            accuracy.coerceIn(MIN_ACCURACY_METERS, DEFAULT_ACCURACY_METERS)
        }
        return 1.0 / (effective * effective)
    }

    /**
     * Visits saturate at three and distinct days at two. For example, 2 visits on 1 day give 0.55
     * * 0.667 + 0.45 * 0.5, about 0.59.
     */
    fun confidenceFromCounts(visitCount: Int, distinctVisitDays: Int): Double {
        val frequency = (visitCount.coerceAtLeast(0) / 3.0).coerceAtMost(1.0)
        val dayScore = (distinctVisitDays.coerceAtLeast(0) / 2.0).coerceAtMost(1.0)
        return 0.55 * frequency + 0.45 * dayScore
    }

    fun qualityOf(
        spatialConfidence: Double,
        counts: VisitCounts
    ): PlaceProfileQuality {
        val reliable = counts.continuousVisitCount.coerceAtLeast(0)
        val inferred = counts.restoredVisitCount.coerceAtLeast(0)
        val transit = counts.transitSuspectedVisitCount.coerceAtLeast(0)
        val interrupted = counts.interruptedUnknownVisitCount.coerceAtLeast(0)
        val usable = reliable + inferred
        val total = usable + transit + interrupted
        // Restored visits count three quarters. Example: 2 continuous, 1 restored and 1 transit
        // give weighted 2.75 and total 4, so stability is 0.65 * 0.917 + 0.35 * 0.6875, about
        // 0.64.
        val weightedUsable = reliable + inferred * 0.75
        val frequency = (weightedUsable / 3.0).coerceAtMost(1.0)
        val stablePlaceConfidence = if (total == 0) {
            0.0
        } else {
            (0.65 * frequency + 0.35 * (weightedUsable / total))
                .coerceIn(0.0, 1.0)
        }
        // Branches are checked in order, so transit dominance wins first. In the example above,
        // stability is below 0.65, so a spatial confidence of at least 0.8 gives "repeated_place".
        val classification = when {
            transit > 0 && transit >= usable -> "transit_suspected"
            interrupted > usable -> "mixed_quality"
            spatialConfidence >= 0.8 &&
                stablePlaceConfidence >= 0.65 -> "stable_stay"
            spatialConfidence >= 0.8 -> "repeated_place"
            else -> "insufficient_data"
        }
        return PlaceProfileQuality(
            stayConfidence = stablePlaceConfidence,
            classification = classification
        )
    }

    fun bestCandidate(
        candidates: List<PlaceProfileCandidate>,
        arrival: PlaceProfileArrival
    ): PlaceProfileCandidate? {
        // Drops the reason, so ambiguous and absent matches both return null.
        return matchArrival(candidates, arrival).candidate
    }

    fun isTransitGap(rawDuration: Long, largestGap: Long): Boolean {
        // The range check short-circuits before the division, so a zero duration never divides.
        return rawDuration in MIN_TRANSIT_MS..MAX_TRANSIT_MS &&
            largestGap >= MIN_TRANSIT_COVERED_MS &&
            largestGap.toDouble() / rawDuration >= TRANSIT_COVERAGE_RATIO
    }

    fun weightedAverage(
        leftValue: Double,
        leftWeight: Double,
        rightValue: Double,
        rightWeight: Double
    ): Double {
        val total = leftWeight + rightWeight
        return if (total > 0.0) {
            (leftValue * leftWeight + rightValue * rightWeight) / total
        } else {
            // With no weight on either side, the right value is taken as is.
            rightValue
        }
    }

    data class Match(
        val candidate: PlaceProfileCandidate,
        val distanceMeters: Double
    )

    private class DistanceComparator : Comparator<Match> {
        override fun compare(left: Match, right: Match): Int {
            return left.distanceMeters.compareTo(right.distanceMeters)
        }
    }
}
