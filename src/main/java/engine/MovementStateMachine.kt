/*
 * Tracks whether a device is moving or stationary, stepping through MOVING, MAYBE_STATIONARY,
 * STATIONARY_CONFIRMED, STATIONARY_KEEP_ALIVE and DEEP_STATIONARY. Each processSample call first
 * applies the stationary timeouts that have passed, then asks the StationaryModel to judge the
 * recent points for the current state. tick applies the timeouts alone, and nextStateDeadline
 * tells a caller when the next timeout falls due. State changes made by the machine go through
 * transitionTo, which records each change in the StepResult that the call returns, while
 * restoreState and correctToStationary set the state from outside.
 */
package engine

import com.example.locationtracking.core.model.GeoSample
import java.util.Collections
import app.location.track.MotionState
import stationary.StationaryModel
import stationary.StationaryModel.AnchorPoint
import stationary.StationaryModel.StationaryResult

/**
 * state and stateSinceMillis persist between calls and change only in transitionTo and
 * restoreState, so every public method sees the outcome of the calls before it.
 */
internal class MovementStateMachine(
    private val detector: StationaryModel,
    private val configuration: DetectorConfig,
    private val startMillis: Long,
) {
    /**
     * All times are milliseconds. confirmDelayMillis is how long STATIONARY_CONFIRMED lasts before
     * KEEP_ALIVE, keepAliveMillis is how long KEEP_ALIVE lasts before DEEP_STATIONARY, and
     * movementHoldMillis is how long after entering MOVING a new stationary guess is blocked.
     */
    class DetectorConfig(
        val sampleWindowMillis: Long = 60_000L,
        val confirmDelayMillis: Long = 30_000L,
        val keepAliveMillis: Long = 1_800_000L,
        val movementHoldMillis: Long = 60_000L,
        val minPoints: Int = 3,
    ) {
        companion object Defaults {
            /**
             * hasEnoughRecentPoints uses this window for both freshness and counting, and it does
             * not depend on the per-instance config.
             */
            const val RECENT_WINDOW_MILLIS: Long = 90_000L
        }
    }

    class Transition(
        val from: MotionState,
        val to: MotionState,
        val timestampMillis: Long,
    )

    class StepResult(
        transitions: List<Transition>,
        val event: StationaryResult? = null,
    ) {
        /**
         * The list is copied into an unmodifiable one, so later changes to the list passed in do
         * not show through.
         */
        val transitions: List<Transition> = Collections.unmodifiableList(ArrayList(transitions))

        val hasTransitions: Boolean get() = transitions.isNotEmpty()
    }

    var state: MotionState = MotionState.MOVING
        private set
    var stateSinceMillis: Long = startMillis
        private set
    var stationaryCenter: AnchorPoint? = null
        private set
    /**
     * Zero means no movement hold is active (see isWithinMovementHold).
     */
    private var lastMovementMillis: Long = 0L

    fun processSample(
        latest: GeoSample,
        recentPoints: List<GeoSample>,
        isInOperatingPeriod: Boolean,
        isStationaryUpdateAllowed: Boolean,
        nowMillis: Long,
        forceDecision: Boolean = false,
    ): StepResult {
        val transitions = mutableListOf<Transition>()
        // Timeouts are applied first, so the branch below sees the state that holds at nowMillis.
        advanceStationaryTimers(nowMillis, transitions)

        // Forcing while MOVING restarts the movement hold, which keeps the MOVING branch below
        // from guessing stationary on this call.
        if (forceDecision && state == MotionState.MOVING) {
            lastMovementMillis = nowMillis
        }

        var event: StationaryResult? = null

        when (state) {
            MotionState.MOVING -> {
                // There are two separate routes into MAYBE_STATIONARY. The first needs at least
                // minPoints fresh points that are spatially tight. The second is the model's
                // time-window check over sampleWindowMillis since startMillis.
                val hasEnoughRecentSignal = recentPoints.size >= configuration.minPoints &&
                    hasEnoughRecentPoints(recentPoints, nowMillis) &&
                    detector.isSpatiallyTight(recentPoints)
                val timeWindowSearching = detector.looksStationary(
                    recentPoints,
                    configuration.sampleWindowMillis,
                    startMillis,
                    nowMillis,
                )
                if (!isWithinMovementHold(nowMillis) && (hasEnoughRecentSignal || timeWindowSearching)) {
                    // Falls back to the latest sample when the model gives no anchor.
                    stationaryCenter = detector.anchorFrom(recentPoints) ?: AnchorPoint.fromSample(latest)
                    transitionTo(MotionState.MAYBE_STATIONARY, nowMillis, transitions)
                }
            }

            MotionState.MAYBE_STATIONARY -> {
                // A MAYBE_STATIONARY state restored without a center uses the latest sample as its
                // anchor.
                val anchor = stationaryCenter ?: AnchorPoint.fromSample(latest)
                // Outside the operating period, leaving the anchor is ignored and evaluation goes
                // on. forceDecision always returns the state to MOVING.
                if (forceDecision || (isInOperatingPeriod && detector.hasLeftAnchor(anchor, recentPoints))) {
                    transitionTo(MotionState.MOVING, nowMillis, transitions)
                } else {
                    val result = detector.evaluateStationary(recentPoints)
                    // The evaluation is returned as the event even when it is not confirmed.
                    event = result
                    if (result.isConfirmed) {
                        stationaryCenter = result.anchor
                        transitionTo(MotionState.STATIONARY_CONFIRMED, nowMillis, transitions)
                    }
                }
            }

            MotionState.STATIONARY_CONFIRMED,
            MotionState.STATIONARY_KEEP_ALIVE,
            MotionState.DEEP_STATIONARY -> {
                // Unless forced, leaving is judged only inside the operating period. Otherwise the
                // stationary timers keep running.
                if (forceDecision || (isInOperatingPeriod && shouldLeaveStationary(latest, recentPoints, isStationaryUpdateAllowed))) {
                    transitionTo(MotionState.MOVING, nowMillis, transitions)
                } else {
                    advanceStationaryTimers(nowMillis, transitions)
                }
            }

            else -> Unit
        }

        return StepResult(transitions, event)
    }

    fun tick(nowMillis: Long): StepResult {
        val transitions = mutableListOf<Transition>()
        advanceStationaryTimers(nowMillis, transitions)
        return StepResult(transitions)
    }

    /**
     * The require means that the state is not stationary or a center is given. Restoring MOVING
     * drops any center and starts a movement hold at sinceMillis, while any other state clears the
     * hold.
     */
    fun restoreState(restoredState: MotionState, sinceMillis: Long, center: AnchorPoint?) {
        require(
            restoredState != MotionState.STATIONARY_CONFIRMED &&
                restoredState != MotionState.STATIONARY_KEEP_ALIVE &&
                restoredState != MotionState.DEEP_STATIONARY ||
                center != null
        ) { "stationary state requires a center" }

        this.state = restoredState
        stateSinceMillis = sinceMillis
        stationaryCenter = if (restoredState == MotionState.MOVING) null else center
        lastMovementMillis = if (restoredState == MotionState.MOVING) sinceMillis else 0L
    }

    /**
     * Moves straight from MOVING into the given stationary state with the given center. From any
     * other state it changes nothing and returns no transitions. lastMovementMillis is left
     * unchanged.
     */
    fun correctToStationary(
        restoredState: MotionState,
        restoredCenter: AnchorPoint,
        nowMillis: Long,
    ): StepResult {
        require(
            restoredState == MotionState.STATIONARY_CONFIRMED ||
                restoredState == MotionState.STATIONARY_KEEP_ALIVE ||
                restoredState == MotionState.DEEP_STATIONARY,
        ) { "correction target must be a confirmed stationary state" }

        val transitions = mutableListOf<Transition>()
        if (this.state != MotionState.MOVING) {
            return StepResult(transitions)
        }

        stationaryCenter = restoredCenter
        transitionTo(restoredState, nowMillis, transitions)
        return StepResult(transitions)
    }

    /**
     * Uses the same deadlines as advanceStationaryTimers, so a caller can schedule tick for this
     * time. The result is null for states that have no timeout.
     */
    fun nextStateDeadline(): Long? = when (state) {
        MotionState.STATIONARY_CONFIRMED ->
            TimeMath.saturatingAdd(stateSinceMillis, configuration.confirmDelayMillis)
        MotionState.STATIONARY_KEEP_ALIVE ->
            TimeMath.saturatingAdd(stateSinceMillis, configuration.keepAliveMillis)
        else -> null
    }

    /**
     * An empty list, a newest point in the future, or a newest point more than 90_000 before now
     * all give false. Example: now 200_000, newest 180_000, points at 80_000, 120_000, 150_000 and
     * 180_000. The cutoff is 90_000, so three points count, and with minPoints 3 the result is
     * true.
     */
    fun hasEnoughRecentPoints(
        recentPoints: List<GeoSample>,
        nowMillis: Long,
    ): Boolean {
        val newestTimestamp = recentPoints.maxOfOrNull { it.timestampMillis } ?: return false
        if (newestTimestamp > nowMillis || nowMillis - newestTimestamp > DetectorConfig.RECENT_WINDOW_MILLIS) {
            return false
        }
        val pointsInWindow = recentPoints.count { point ->
            point.timestampMillis >= newestTimestamp - DetectorConfig.RECENT_WINDOW_MILLIS
        }
        return pointsInWindow >= configuration.minPoints
    }

    /**
     * Example: with movementHoldMillis 60_000 and last movement at 100_000, now 130_000 is held
     * and now 160_000 is not. A now earlier than the last movement is never held.
     */
    fun isWithinMovementHold(nowMillis: Long): Boolean =
        lastMovementMillis > 0L &&
            nowMillis >= lastMovementMillis &&
            nowMillis - lastMovementMillis < configuration.movementHoldMillis

    // Applies every stationary timeout that has elapsed by nowMillis, each stamped with its own deadline.
    private fun advanceStationaryTimers(
        nowMillis: Long,
        transitions: MutableList<Transition>,
    ) {
        // The loop lets one long gap cross several deadlines. With defaults, confirmed at 0 and
        // now 2_000_000, it yields KEEP_ALIVE at 30_000, then DEEP_STATIONARY at 1_830_000, then
        // stops because DEEP_STATIONARY has no deadline.
        while (true) {
            val nextState = when (state) {
                MotionState.STATIONARY_CONFIRMED ->
                    TimeMath.saturatingAdd(stateSinceMillis, configuration.confirmDelayMillis)
                        .takeIf { nowMillis >= it }
                        ?.let { appliedAt -> MotionState.STATIONARY_KEEP_ALIVE to appliedAt }
                MotionState.STATIONARY_KEEP_ALIVE ->
                    TimeMath.saturatingAdd(stateSinceMillis, configuration.keepAliveMillis)
                        .takeIf { nowMillis >= it }
                        ?.let { appliedAt -> MotionState.DEEP_STATIONARY to appliedAt }
                else -> null
            } ?: return

            transitionTo(nextState.first, nextState.second, transitions)
        }
    }

    /**
     * Without an anchor the state never leaves stationary. A single far sample counts only when
     * isStationaryUpdateAllowed is true, but drifting off the anchor across the recent points
     * always counts.
     */
    private fun shouldLeaveStationary(
        sample: GeoSample,
        recentPoints: List<GeoSample>,
        isStationaryUpdateAllowed: Boolean,
    ): Boolean {
        val anchor = stationaryCenter ?: return false
        return (
            isStationaryUpdateAllowed &&
                detector.isFarFromAnchor(anchor, sample)
            ) || detector.hasLeftAnchor(anchor, recentPoints)
    }

    /**
     * A request for the current state is ignored, so stateSinceMillis is not reset. Entering
     * MOVING drops the anchor and starts the movement hold at timestampMillis.
     */
    private fun transitionTo(
        newState: MotionState,
        timestampMillis: Long,
        transitions: MutableList<Transition>,
    ) {
        val oldState = state
        if (newState == oldState) return
        state = newState
        stateSinceMillis = timestampMillis
        if (newState == MotionState.MOVING) {
            stationaryCenter = null
            lastMovementMillis = timestampMillis
        }
        transitions += Transition(oldState, newState, timestampMillis)
    }

    /**
     * saturatingAdd is private, but the outer class can still call it because Kotlin lets a class
     * reach its companion's private members.
     */
    companion object TimeMath {
        // Clamps at Long.MAX_VALUE instead of overflowing.
        private fun saturatingAdd(base: Long, delta: Long): Long =
            if (delta > 0L && base > Long.MAX_VALUE - delta) Long.MAX_VALUE else base + delta
    }
}
