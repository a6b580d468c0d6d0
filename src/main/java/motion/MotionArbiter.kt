package motion

/**
 * Turns the stream of motion features into a steady motion state.
 *
 * Each feature is classified on its own (cadence first, then speed, then the accelerometer
 * spread); the reported state changes to another one only when that one makes up most of the
 * frames of its classification window ([MotionConfig.getStateWindowMs]), so a cadence flapping
 * around a threshold does not flip the state. Driving is kept through stops shorter than
 * [MotionConfig.drivingIdleToleranceMs] (traffic lights).
 */
class MotionArbiter(private val config: MotionConfig = MotionConfig()) {

    private class Frame(val timestamp: Long, val state: MotionState)

    private val frames = ArrayDeque<Frame>()
    private var state = MotionState.UNKNOWN
    private var frameState = MotionState.UNKNOWN
    private var lastDrivingMs = Long.MIN_VALUE

    /** The steady state. */
    fun current(): MotionState = state

    fun snapshot(): MotionState = state

    /** The classification of the last feature alone. */
    fun currentState(): MotionState = frameState

    fun stateFor(feature: MotionFeature): MotionState = evaluate(feature)

    /** Takes one feature and returns the steady state after it. */
    fun evaluate(feature: MotionFeature): MotionState {
        val now = feature.timestamp
        frameState = classify(feature)
        frames.addLast(Frame(now, frameState))
        if (frameState == MotionState.DRIVING) lastDrivingMs = now
        val keepMs = MotionState.entries.maxOf { config.getStateWindowMs(it) }
        while (frames.isNotEmpty() && frames.first().timestamp < now - keepMs) frames.removeFirst()

        val candidate = MotionState.entries
            .filter { it != state && it != MotionState.UNKNOWN }
            .firstOrNull { dominates(it, now) }
        if (candidate != null && mayLeave(candidate, now)) {
            state = candidate
        }
        return state
    }

    fun reset() {
        frames.clear()
        state = MotionState.UNKNOWN
        frameState = MotionState.UNKNOWN
        lastDrivingMs = Long.MIN_VALUE
    }

    /** True when [candidate] fills more than 60% of its window and the window has been seen whole. */
    private fun dominates(candidate: MotionState, now: Long): Boolean {
        val windowMs = config.getStateWindowMs(candidate)
        val inWindow = frames.filter { it.timestamp > now - windowMs }
        if (inWindow.isEmpty()) return false
        val covered = now - inWindow.first().timestamp + config.tickIntervalMs
        if (covered < windowMs) return false
        val count = inWindow.count { it.state == candidate }
        return count * 10 > inWindow.size * 6
    }

    private fun mayLeave(candidate: MotionState, now: Long): Boolean {
        if (state != MotionState.DRIVING || candidate.isMoving) return true
        return now - lastDrivingMs >= config.drivingIdleToleranceMs
    }

    private fun classify(feature: MotionFeature): MotionState {
        val speed = if (feature.speedValid) feature.speedMps else -1f
        val cadence = maxOf(feature.cadenceSpm, feature.selfCadenceSpm)
        return when {
            speed >= config.driveSpeedHigh -> MotionState.DRIVING
            cadence >= config.runCadenceMin -> MotionState.RUNNING
            cadence >= config.walkCadenceMin -> MotionState.WALKING
            cadence < config.noStepCadence && speed >= config.cycleSpeedMin -> MotionState.CYCLING
            feature.accelStd <= config.stillStdMax && speed <= config.stillSpeedMax -> MotionState.STILL
            else -> MotionState.UNKNOWN
        }
    }
}
