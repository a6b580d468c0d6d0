package com.example.locationtrackingdemo.runtime

class RetryBackoff {

    private var attempt: Int = 0
    private var nextEligibleAtMillis: Long = 0L

    data class Request(
        val attempt: Int,
        val delayMillis: Long,
        val nextEligibleAtMillis: Long,
    )

    data class State(
        val attempt: Int,
        val nextEligibleAtMillis: Long,
    )

    /**
     * Attempts to create a new request that ensures proper retry delays
     * have elapsed since the last attempt. Returns a [Request] if the
     * retry attempt can proceed, or null if it must wait.
     *
     * @param nowMs Current time in milliseconds.
     * @return A [Request] if the retry can be executed, or null if delayed.
     */
    fun tryNextRequest(nowMs: Long): Request? {
        /**
         * A call made before the eligible time leaves the attempt and the eligibility time
         * unchanged.
         */
        if (nowMs < nextEligibleAtMillis) {
            return null
        }

        /**
         * The delay comes from the count before it is incremented. The first request uses
         * intervalMs(0) and reports attempt 1.
         */
        val delayMs = SampleRules.intervalMs(attempt)
        attempt = incrementAttempt(attempt)
        /**
         * For example, now 1_000 with delay 5_000 gives next eligible 6_000. A result past
         * Long.MAX_VALUE is pinned there.
         */
        nextEligibleAtMillis = addSaturated(nowMs, delayMs)

        return Request(
            attempt = attempt,
            delayMillis = delayMs,
            nextEligibleAtMillis = nextEligibleAtMillis,
        )
    }

    /**
     * Returns [current] + 1, saturating at Int.MAX_VALUE.
     */
    private fun incrementAttempt(current: Int): Int {
        return if (current == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            current + 1
        }
    }

    /**
     * Safely adds two Long values with overflow protection.
     * Saturates at Long.MAX_VALUE instead of overflowing.
     *
     * Use case: Ensure nextEligibleAtMillis doesn't wrap around in edge cases
     * where now + delay would exceed Long.MAX_VALUE.
     */
    private fun addSaturated(a: Long, delta: Long): Long {
        // Check if addition would overflow
        return if (delta > 0 && a > Long.MAX_VALUE - delta) {
            // Only positive deltas are checked, and a zero or negative delta is added as given.
            Long.MAX_VALUE
        } else {
            a + delta
        }
    }

    /**
     * Resets the backoff state to initial values.
     * Attempt counter and eligibility timestamp return to 0.
     */
    fun reset() {
        // After a reset, any nowMs of 0 or more passes the eligibility check.
        attempt = 0
        nextEligibleAtMillis = 0L
    }

    /**
     * Returns a snapshot of the current state for persistence.
     *
     * @return [State] Current attempt and eligibility timestamp
     */
    fun snapshot(): State {
        return State(
            attempt = attempt,
            nextEligibleAtMillis = nextEligibleAtMillis,
        )
    }

    /**
     * Restores the backoff state from a previous snapshot.
     * Negative values are clamped to zero.
     *
     * @param state The [State] to restore from
     */
    fun restore(state: State) {
        // Other values are kept as given, so a future nextEligibleAtMillis blocks requests until
        // that time.
        attempt = state.attempt.coerceAtLeast(0)
        nextEligibleAtMillis = state.nextEligibleAtMillis.coerceAtLeast(0L)
    }

    /**
     * Creates a [Request] with attempt 0 and no delay.
     *
     * @param nextEligibleAtMillis The timestamp when the request becomes eligible
     * @return A new [Request] instance
     */
    fun initialRequest(nextEligibleAtMillis: Long): Request {
        // This builds a value only and leaves the attempt counter and eligibility time untouched.
        return Request(
            attempt = 0,
            delayMillis = 0L,
            nextEligibleAtMillis = nextEligibleAtMillis,
        )
    }
}
