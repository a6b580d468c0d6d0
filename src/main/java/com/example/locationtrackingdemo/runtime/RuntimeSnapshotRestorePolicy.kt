/*
 * Decides whether saved tracking state can be restored and which saved coordinates may serve as a
 * stationary anchor. All functions are stateless predicates or helpers over motion state,
 * place-visit state, coordinates and timestamps. resolveAnchor builds on isValidCoordinate, and
 * isSameVisit builds on isFreshSample. isFreshSample, isWithinWindow and isWithinTimeSpan all
 * treat a zero or negative timestamp as invalid.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisitState
import geo.GeoMath
import stationary.StationaryModel
import app.location.track.MotionState

internal object RuntimeSnapshotRestorePolicy {
    /**
     * Upper bound on the base sample's accuracy that isSameVisit adds to the radius, so a very
     * imprecise fix cannot widen the match area by more than 100 m.
     */
    const val MAX_ACCURACY_METERS: Double = 100.0

    /**
     * With keepStationaryAnchor set, restore is refused only when the state is one of the four
     * stationary states and isStaying is false. Without it, isStaying must be true and the state
     * must be STATIONARY_CONFIRMED, STATIONARY_KEEP_ALIVE, DEEP_STATIONARY or MOVING. Example:
     * MAYBE_STATIONARY passes only when keepStationaryAnchor and isStaying are both true.
     */
    fun isRestorable(
        trackingState: MotionState?,
        hasLatitude: Boolean,
        hasLongitude: Boolean,
        keepStationaryAnchor: Boolean,
        isStaying: Boolean,
    ): Boolean {
        if (trackingState == null || !hasLatitude || !hasLongitude) {
            return false
        }

        val isStationary =
            trackingState == MotionState.STATIONARY_CONFIRMED ||
                trackingState == MotionState.STATIONARY_KEEP_ALIVE ||
                trackingState == MotionState.DEEP_STATIONARY
        val isAnyStationary = isStationary || trackingState == MotionState.MAYBE_STATIONARY
        val movingButStaying = trackingState == MotionState.MOVING && isStaying

        return (keepStationaryAnchor || (isStationary || movingButStaying) && isStaying) &&
            (!isAnyStationary || isStaying)
    }

    /**
     * Keeps value only when it lies in 1..limit; zero, negatives and values above limit all become
     * limit, e.g. limitTo(0, 60) and limitTo(90, 60) both give 60. A limit below 1 makes the range
     * empty, so limit is returned.
     */
    fun limitTo(value: Long, limit: Long): Long {
        return if (value in 1..limit) {
            value
        } else {
            limit
        }
    }

    fun isSameVisit(
        baseSample: GeoSample?,
        candidate: GeoSample?,
        baseRadiusMeters: Double,
        visitEndAtMillis: Long,
    ): Boolean {
        if (baseSample == null || candidate == null) {
            return false
        }
        // Passing Long.MAX_VALUE as nowMillis removes the future-time bound, so this only checks
        // the base sample's coordinate, accuracy and positive timestamp. The candidate only needs
        // a valid coordinate.
        if (
            !isFreshSample(baseSample, nowMillis = Long.MAX_VALUE) ||
            !GeoMath.isValidCoordinate(candidate.latitude, candidate.longitude)
        ) {
            return false
        }
        if (!baseRadiusMeters.isFinite() || baseRadiusMeters < 0.0) {
            return false
        }
        // The visit must end exactly at the base sample's timestamp, not merely near it.
        if (visitEndAtMillis != baseSample.timestampMillis) {
            return false
        }

        // Example: a 50 m radius with a reported accuracy of 250 m gives a 150 m match threshold
        // after the cap.
        val baseAccuracy = baseSample.horizontalAccuracy
            .takeIf { accuracy -> accuracy.isFinite() && accuracy >= 0.0 }
            ?.coerceAtMost(MAX_ACCURACY_METERS)
            ?: 0.0
        return GeoMath.distanceMeters(baseSample, candidate) <= baseRadiusMeters + baseAccuracy
    }

    fun isValidCoordinate(latitude: Double?, longitude: Double?): Boolean {
        return latitude != null && longitude != null && GeoMath.isNonZeroCoordinate(latitude, longitude)
    }

    /**
     * There is no lower age bound, so any positive timestamp up to the allowed future offset
     * passes. saturatingAdd keeps a nowMillis near Long.MAX_VALUE from wrapping negative.
     */
    fun isFreshSample(sample: GeoSample?, nowMillis: Long): Boolean {
        // Samples may be up to 30 seconds ahead of nowMillis.
        return sample != null &&
            GeoMath.isNonZeroCoordinate(sample.latitude, sample.longitude) &&
            sample.horizontalAccuracy.isFinite() &&
            sample.horizontalAccuracy >= 0.0 &&
            sample.timestampMillis > 0L &&
            sample.timestampMillis <= saturatingAdd(nowMillis, 30_000L)
    }

    /**
     * Requires a positive start no later than the end, so the subtraction cannot overflow.
     * Example: start 1_000, end 5_000 and window 4_000 give true.
     */
    fun isWithinWindow(startedAtMillis: Long, endedAtMillis: Long, windowMillis: Long): Boolean {
        return startedAtMillis > 0L &&
            startedAtMillis <= endedAtMillis &&
            endedAtMillis - startedAtMillis <= windowMillis
    }

    fun isWithinTimeSpan(startedAtMillis: Long, endedAtMillis: Long, maxSpanMillis: Long): Boolean {
        if (startedAtMillis <= 0L || maxSpanMillis < 0L) {
            return false
        }
        if (startedAtMillis <= endedAtMillis) {
            return endedAtMillis - startedAtMillis <= maxSpanMillis
        }
        // An end before the start is accepted if it is at most 30 s earlier, whatever
        // maxSpanMillis is. Example: start 100_000 and end 80_000 give true.
        return startedAtMillis - endedAtMillis <= 30_000L
    }

    /**
     * DEPARTURE_CANDIDATE still counts as staying, but a true isStationary overrides both place
     * states.
     */
    fun isStayingState(placeState: PlaceVisitState?, isStationary: Boolean): Boolean {
        return (placeState == PlaceVisitState.STAYING || placeState == PlaceVisitState.DEPARTURE_CANDIDATE) &&
            !isStationary
    }

    fun resolveAnchor(
        trackingState: MotionState?,
        anchorLatitude: Double?,
        anchorLongitude: Double?,
        placeState: PlaceVisitState?,
        stayLatitude: Double?,
        stayLongitude: Double?,
    ): StationaryModel.AnchorPoint? {
        // The stored anchor wins whenever its pair passes isValidCoordinate. requireNotNull is
        // needed because the null check inside that function gives the compiler no smart cast.
        if (isValidCoordinate(anchorLatitude, anchorLongitude)) {
            return StationaryModel.AnchorPoint(
                latitude = requireNotNull(anchorLatitude),
                longitude = requireNotNull(anchorLongitude),
            )
        }

        // Stay coordinates are a fallback only while MOVING in a staying place state; otherwise
        // there is no anchor.
        val isStaying = placeState == PlaceVisitState.STAYING ||
            placeState == PlaceVisitState.DEPARTURE_CANDIDATE
        if (
            trackingState == MotionState.MOVING &&
            isStaying &&
            isValidCoordinate(stayLatitude, stayLongitude)
        ) {
            return StationaryModel.AnchorPoint(
                latitude = requireNotNull(stayLatitude),
                longitude = requireNotNull(stayLongitude),
            )
        }

        return null
    }

    /**
     * Clamps to Long.MAX_VALUE instead of wrapping when a positive right would overflow, which
     * lets isSameVisit pass Long.MAX_VALUE as the current time.
     */
    private fun saturatingAdd(left: Long, right: Long): Long {
        return if (right > 0L && left > Long.MAX_VALUE - right) {
            Long.MAX_VALUE
        } else {
            left + right
        }
    }
}
