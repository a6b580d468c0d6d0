/*
 * Turns a stream of location observations into turn events of three kinds: start, end and
 * rate-limited. onObservation filters each observation by provider preference, quality, time gap
 * and plausible speed. It then takes a direction either from the reported course or from the
 * displacement since an anchor sample, and compares it with the held baseline direction. A large,
 * confirmed change opens a ten-second turn window, subject to RateLimiter. The window closes when
 * the direction stays stable, the deadline passes, quality drops or the data is interrupted. All
 * of this state lives in mutable fields of one instance.
 */
package com.example.locationtrackingdemo.service

import com.example.locationtracking.core.model.GeoSample
import geo.GeoMath
import java.util.ArrayDeque
import kotlin.math.abs
import kotlin.math.asin

/**
 * The budget instance is shared by every turn this controller starts, so its window persists
 * across resets.
 */
internal class TurnSamplingController(private val budget: RateLimiter = RateLimiter()) {

    // Allows at most MAX_EVENTS_PER_WINDOW turn starts within RATE_WINDOW_MS.
    internal class RateLimiter {
        /**
         * Acquisition times in arrival order, oldest first, never more than MAX_EVENTS_PER_WINDOW
         * entries.
         */
        private val timestamps: ArrayDeque<Long> = ArrayDeque()

        /**
         * Example: with acquisitions at 0, 50000 and 100000, a call at 110000 returns false. At
         * 120000 the entry at 0 expires, because 120000 - 0 >= 120000, and the call succeeds.
         */
        fun tryAcquire(elapsedRealtime: Long): Boolean {
            while (timestamps.isNotEmpty() && elapsedRealtime - timestamps.first >= RATE_WINDOW_MS) {
                timestamps.removeFirst()
            }
            if (timestamps.size >= MAX_EVENTS_PER_WINDOW) {
                return false
            }
            timestamps.addLast(elapsedRealtime)
            return true
        }
    }

    /**
     * When eligible is false, any turn ends. When trusted is false, the sample is rejected.
     */
    data class Observation(
        val sample: GeoSample,
        val provider: String,
        val bearingAccuracyDegrees: Double?,
        val eligible: Boolean,
        val trusted: Boolean
    )

    /**
     * error is the angular uncertainty in degrees, and method tags which derivation produced the
     * direction.
     */
    data class Direction(
        val degrees: Double,
        val error: Double,
        val method: String
    )

    /**
     * direction holds only the course-based direction, never the displacement one, so the next
     * step can tell whether the previous fix had a usable course.
     */
    data class Fix(
        val sample: GeoSample,
        val direction: Direction?
    )

    data class Event(
        val kind: String,
        val reason: String,
        val provider: String,
        val method: String,
        val angleDegrees: Double,
        val startedAtElapsedRealtime: Long,
        val deadlineElapsedRealtime: Long,
        val reliablePointCount: Int
    )

    private var provider: String? = null
    private var anchorSample: GeoSample? = null

    /**
     * startedAt and deadline use the nowClock timeline, not sample timestamps.
     */
    private var startedAt = 0L
    private var deadline = 0L

    private var turnProvider = ""
    private var turnMethod = ""
    private var turnDegrees = 0.0
    private var reliablePoints = 0

    /**
     * lastDirection is the baseline that new directions are compared with, and streak counts how
     * many consecutive directions stayed within STABLE_SPREAD_DEGREES of it.
     */
    private var lastFix: Fix? = null
    private var lastDirection: Direction? = null
    private var streak = 0
    /**
     * During a turn, earlierDirection is the first direction of the current stable run,
     * recentDirection is the latest one, and stableCount is how many followed within the spread.
     */
    private var stableCount = 0
    private var earlierDirection: Direction? = null
    private var recentDirection: Direction? = null
    private var lastDirectionTime = 0L
    /**
     * Starting one full window back means the first limit event is never suppressed by the
     * cooldown.
     */
    private var lastLimitMillis = -RATE_WINDOW_MS

    /**
     * A deadline of zero doubles as the "not turning" flag.
     */
    fun isTurning(): Boolean = deadline > 0L

    fun getDeadline(): Long = deadline

    fun getReliablePoints(): Int = reliablePoints

    /**
     * now is on the same clock as sample timestamps, while nowClock drives deadlines and rate
     * limiting.
     */
    fun onObservation(observation: Observation, now: Long, nowClock: Long): Event? {
        // This runs first so that an expired turn ends even when the observation is rejected
        // below.
        checkDeadline(nowClock)?.let { return it }

        if (!observation.eligible) return endTurn("策略接管或停止移动")

        val sample = observation.sample
        val fix = lastFix
        val currentProvider = provider

        // While a recent fix exists, ignore other providers that do not rank better than the current one.
        if (currentProvider != null && currentProvider != observation.provider && fix != null) {
            val age = sample.timestampMillis - fix.sample.timestampMillis
            if (age <= MAX_GAP_MS && providerRank(observation.provider) >= providerRank(currentProvider)) {
                return null
            }
        }

        // A bad sample from another provider is dropped quietly. A bad sample from the held
        // provider ends the turn and clears history.
        if (!observation.trusted || !isSampleUsable(sample, now)) {
            if (currentProvider != null && currentProvider != observation.provider) return null
            return endTurn("定位质量不足")
        }
        // resetState leaves the deadline untouched, so a running turn survives a provider switch.
        // With lastFix now null, this observation only seeds history.
        if (currentProvider != observation.provider) {
            resetState()
            provider = observation.provider
        }

        val existingFix = lastFix
        val gap = existingFix?.let { sample.timestampMillis - it.sample.timestampMillis }

        if (gap != null && gap < 0L) return endTurn("定位时间倒退")
        // A repeated timestamp is ignored without changing state.
        if (gap != null && gap == 0L) return null
        if (gap != null && gap > MAX_GAP_MS) {
            // The order matters here: endTurn wipes state, then resetFrom re-seeds history from
            // this sample.
            val staleEvent = endTurn("定位中断")
            resetFrom(observation)
            return staleEvent
        }
        // lastFix is not updated, so the next gap is measured from the older fix.
        if (gap != null && gap < MIN_INTERVAL_MS) return null

        val currentDirection = courseDirection(observation)
        val previous = existingFix
        if (previous == null) {
            resetFrom(observation)
            return null
        }

        val distance = GeoMath.distanceMeters(previous.sample, sample)
        val movementTolerance = previous.sample.horizontalAccuracy + sample.horizontalAccuracy
        // gap is non-null because previous exists, and it is at least MIN_INTERVAL_MS, so the
        // division is safe from zero.
        val gapSeconds = gap!!.toDouble() / 1000.0
        val impliedSpeed = distance / gapSeconds
        val physicalDistance = maxOf(0.0, distance - movementTolerance)
        val physicalSpeed = physicalDistance / gapSeconds

        // Example: 200 m in 2 s with accuracies of 10 m each gives (200 - 20) / 2 = 90 m/s, which
        // exceeds 70, so the turn ends.
        if (physicalSpeed > MAX_SPEED_MPS) return endTurn("位移速度异常")

        val observedSpeed = sample.speed
        if (observedSpeed != null && observedSpeed.toDouble().isFinite() && observedSpeed <= STATIC_SPEED_MPS && distance <= maxOf(MIN_MOVE_METERS, movementTolerance)) {
            return endTurn("缺少真实移动")
        }

        // Direction derived from the displacement between an older anchor sample and the current one.
        val anchor = anchorSample?.takeIf { sample.timestampMillis - it.timestampMillis <= MAX_GAP_MS } ?: previous.sample
        anchorSample = anchor
        val anchorDistance = GeoMath.distanceMeters(anchor, sample)
        val anchorTolerance = anchor.horizontalAccuracy + sample.horizontalAccuracy

        val triangleDirection = if (anchorDistance >= MIN_THREE_POINT_DISTANCE && anchorDistance > anchorTolerance * 2.0) {
            // The anchor only advances once a direction is produced, so short steps keep
            // accumulating displacement from the same point.
            anchorSample = sample
            Direction(
                degrees = GeoMath.initialBearing(anchor, sample),
                error = Math.toDegrees(asin((anchorTolerance / anchorDistance).coerceIn(0.0, 1.0))),
                method = "三点位移方向"
            )
        } else {
            null
        }

        val movedEnough = distance >= maxOf(MIN_MOVE_METERS, movementTolerance / 2.0) &&
            impliedSpeed >= MIN_SPEED_MPS

        // The course is trusted only if the previous fix also had one and the movement is large
        // enough. Otherwise the displacement direction, possibly null, is used.
        val nextDirection: Direction? = if (currentDirection != null && previous.direction != null && movedEnough) {
            currentDirection
        } else {
            triangleDirection
        }

        lastFix = Fix(sample, currentDirection)
        if (isTurning()) {
            // This counts every accepted fix during a turn, including fixes that yield no
            // direction.
            reliablePoints++
        }

        if (nextDirection == null) return null

        val activeDirection = lastDirection
        // A change of method, or a pause longer than 30 s, re-baselines instead of comparing.
        val directionWindowActive = activeDirection == null || (activeDirection.method == nextDirection.method && sample.timestampMillis - lastDirectionTime <= MAX_GAP_MS)
        if (!directionWindowActive || activeDirection == null) {
            lastDirection = nextDirection
            streak = 1
            recentDirection = nextDirection
            lastDirectionTime = sample.timestampMillis
            stableCount = 0
            earlierDirection = nextDirection
            return null
        }
        lastDirectionTime = sample.timestampMillis

        val turnDiff = angleDiff(activeDirection.degrees, nextDirection.degrees)
        // Example: errors of 8 and 10 degrees need a difference above 18. A 35-degree change meets
        // this and also clears MIN_TURN_DEGREES.
        val reached = turnDiff > activeDirection.error + nextDirection.error

        if (isTurning()) {
            val recent = recentDirection
            val earlier = earlierDirection
            // The new direction must be close to both the start of the run and the latest
            // direction, which blocks slow drift from counting as stable.
            if (recent != null && earlier != null && recent.method == nextDirection.method && angleDiff(recent.degrees, nextDirection.degrees) <= STABLE_SPREAD_DEGREES && angleDiff(earlier.degrees, nextDirection.degrees) <= STABLE_SPREAD_DEGREES) {
                stableCount++
            } else {
                stableCount = 0
                earlierDirection = nextDirection
            }
            recentDirection = nextDirection
            // The turn ends early only after two stable follow-ups and at least 4 s into the turn.
            if (stableCount >= MIN_CONFIRMED_TURNS && nowClock - startedAt >= MIN_TURN_INTERVAL_MS) {
                return endTurn("方向连续稳定")
            }
            return null
        }

        // The baseline must have been confirmed by a second nearby direction. Displacement
        // directions are accepted without that confirmation.
        val majorChange = streak >= 2 || nextDirection.method == "三点位移方向"
        if (majorChange && turnDiff >= MIN_TURN_DEGREES && reached) {
            // The baseline moves before the budget check, so a blocked turn is not re-detected
            // against the old direction.
            lastDirection = nextDirection
            streak = 1
            recentDirection = nextDirection
            stableCount = 0
            earlierDirection = nextDirection
            if (!budget.tryAcquire(nowClock)) {
                // At most one limit event is emitted per 10 s.
                if (nowClock - lastLimitMillis < EVENT_COOLDOWN_MS) return null
                lastLimitMillis = nowClock
                return Event(
                    kind = "限频",
                    reason = "两分钟内已触发三次",
                    provider = observation.provider,
                    method = nextDirection.method,
                    angleDegrees = turnDiff,
                    startedAtElapsedRealtime = 0L,
                    deadlineElapsedRealtime = 0L,
                    reliablePointCount = 0
                )
            }
            startedAt = nowClock
            deadline = nowClock + TURN_DURATION_MS
            turnProvider = observation.provider
            turnMethod = nextDirection.method
            turnDegrees = turnDiff
            reliablePoints = 0
            return buildEvent("开始", "确认转弯")
        }

        // A small difference reinforces the baseline. A medium difference replaces an unconfirmed
        // baseline. A confirmed baseline is kept when the change is too small to start a turn.
        if (turnDiff <= STABLE_SPREAD_DEGREES) {
            streak++
        } else if (!majorChange) {
            lastDirection = nextDirection
            streak = 1
        }

        recentDirection = nextDirection
        earlierDirection = nextDirection
        return null
    }

    fun checkDeadline(nowClock: Long): Event? {
        if (isTurning() && nowClock >= deadline) {
            return endTurn("十秒到期")
        }
        return null
    }

    /**
     * This returns null when no turn is running, but it clears the deadline and direction history
     * in every case. The turn fields persist until the next start overwrites them.
     */
    fun endTurn(reason: String): Event? {
        val event = if (isTurning()) buildEvent("结束", reason) else null
        deadline = 0L
        resetState()
        return event
    }

    private fun buildEvent(kind: String, reason: String): Event {
        return Event(kind, reason, turnProvider, turnMethod, turnDegrees, startedAt, deadline, reliablePoints)
    }

    /**
     * Seeds history from a single observation. When there is no course, the baseline is null and
     * streak is zero.
     */
    private fun resetFrom(observation: Observation) {
        provider = observation.provider
        val currentDirection = courseDirection(observation)
        lastFix = Fix(observation.sample, currentDirection)
        anchorSample = observation.sample
        lastDirection = currentDirection
        streak = if (currentDirection == null) 0 else 1
        recentDirection = currentDirection
        lastDirectionTime = currentDirection?.let { observation.sample.timestampMillis } ?: 0L
    }

    /**
     * This keeps the deadline, the turn fields, the limiter and lastLimitMillis.
     */
    fun resetState() {
        provider = null
        lastFix = null
        anchorSample = null
        lastDirection = null
        streak = 0
        stableCount = 0
        earlierDirection = null
        recentDirection = null
        lastDirectionTime = 0L
    }

    private fun isSampleUsable(sample: GeoSample, nowMillis: Long): Boolean {
        // Rejects accuracy outside 0 to 30 m, and ages outside 0 to 10 s, which includes
        // timestamps ahead of now.
        return GeoMath.isValidCoordinate(sample.latitude, sample.longitude) && sample.horizontalAccuracy.isFinite() && sample.horizontalAccuracy in 0.0..MAX_ACCURACY_METERS && sample.timestampMillis > 0L && nowMillis - sample.timestampMillis in 0..MAX_FIX_AGE_MS
    }

    private fun courseDirection(observation: Observation): Direction? {
        // A course counts only when a bearing accuracy is also present, the course is in [0, 360),
        // and the uncertainty is at most 20 degrees.
        val course = observation.sample.course ?: return null
        val uncertainty = observation.bearingAccuracyDegrees ?: return null
        if (!course.isFinite() || !uncertainty.isFinite() || course < 0.0 || course >= 360.0 || uncertainty < 0.0 || uncertainty > MAX_BEARING_ERROR) {
            return null
        }
        return Direction(course, uncertainty, "定位行进方向")
    }

    // Lower rank means a more preferred provider.
    private fun providerRank(providerName: String): Int {
        return when (providerName) {
            "gps" -> 0
            "baidu_gps" -> 1
            else -> 2
        }
    }

    companion object {
        private const val MIN_INTERVAL_MS = 1_000L
        private const val MAX_GAP_MS = 30_000L
        private const val TURN_DURATION_MS = 10_000L
        private const val MIN_TURN_INTERVAL_MS = 4_000L
        private const val EVENT_COOLDOWN_MS = 10_000L
        private const val RATE_WINDOW_MS = 120_000L
        private const val MAX_ACCURACY_METERS = 30.0
        private const val MAX_FIX_AGE_MS = 10_000L
        private const val MIN_MOVE_METERS = 3.0
        private const val MIN_THREE_POINT_DISTANCE = 5.0
        private const val MIN_SPEED_MPS = 0.5
        private const val STATIC_SPEED_MPS = 0.3
        private const val MAX_SPEED_MPS = 70.0
        private const val MAX_BEARING_ERROR = 20.0
        private const val MIN_TURN_DEGREES = 30.0
        private const val STABLE_SPREAD_DEGREES = 10.0
        private const val MIN_CONFIRMED_TURNS = 2
        private const val MAX_EVENTS_PER_WINDOW = 3

        // Smallest absolute difference between two bearings, in 0..180 degrees.
        fun angleDiff(fromDegrees: Double, toDegrees: Double): Double {
            // Example: (10 - 350 + 540) % 360 = 200, and |200 - 180| = 20. Swapping the arguments
            // gives 160 - 180 = -20, and its absolute value is also 20.
            return abs((toDegrees - fromDegrees + 540.0) % 360.0 - 180.0)
        }
    }
}
