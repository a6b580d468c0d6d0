package com.example.locationtrackingdemo.service

/**
 * Turns single step-detector events into a motion trigger: [REQUIRED_STEPS] steps inside
 * [WINDOW_MS] trigger once, then further steps are ignored for [COOLDOWN_MS].
 */
internal class StepWindowTracker {
    enum class StepWindowState { COOLDOWN, AWAITING_MORE_STEPS, TRIGGERED }

    data class Snapshot(
        val state: StepWindowState,
        val steps: Int,
        val windowAgeMs: Long,
        val expiredPartialSteps: Int,
        val cooldownRemainingMs: Long,
    )

    private var windowStartedAt = UNSET
    private var steps = 0
    private var cooldownUntil = UNSET

    fun requiredSteps(): Int = REQUIRED_STEPS

    /** Records one step at [nowMs] (elapsed realtime) and tells what it amounts to. */
    fun snapshot(nowMs: Long): Snapshot {
        if (cooldownUntil != UNSET && nowMs < cooldownUntil) {
            return Snapshot(StepWindowState.COOLDOWN, steps, windowAge(nowMs), 0, cooldownUntil - nowMs)
        }
        var expired = 0
        if (windowStartedAt == UNSET || nowMs - windowStartedAt > WINDOW_MS || nowMs < windowStartedAt) {
            expired = steps
            windowStartedAt = nowMs
            steps = 0
        }
        steps++
        val age = windowAge(nowMs)
        if (steps < REQUIRED_STEPS) {
            return Snapshot(StepWindowState.AWAITING_MORE_STEPS, steps, age, expired, 0L)
        }
        val counted = steps
        cooldownUntil = nowMs + COOLDOWN_MS
        windowStartedAt = UNSET
        steps = 0
        return Snapshot(StepWindowState.TRIGGERED, counted, age, expired, 0L)
    }

    fun reset() {
        windowStartedAt = UNSET
        steps = 0
        cooldownUntil = UNSET
    }

    private fun windowAge(nowMs: Long): Long =
        if (windowStartedAt == UNSET) 0L else (nowMs - windowStartedAt).coerceAtLeast(0L)

    private companion object {
        const val UNSET = -1L
        const val REQUIRED_STEPS = 6
        const val WINDOW_MS = 15_000L
        const val COOLDOWN_MS = 60_000L
    }
}
