package com.example.locationtrackingdemo.service

/**
 * Limits restarts of the framework registration: at most [MAX_PER_HOUR] in any hour, and one
 * per verification window for a stall seen during verification.
 */
internal class RawCallbackGuard {
    enum class Budget { HOURLY, VERIFICATION }

    /** [budget] names the exhausted limit when not [allowed]. */
    data class Result(val allowed: Boolean, val budget: Budget?)

    private val restarts = ArrayDeque<Long>()
    private val verificationGenerations = HashSet<Long>()

    fun tryConsume(now: Long, generation: Long, verificationStall: Boolean): Result {
        while (restarts.isNotEmpty() && now - restarts.first() >= HOUR_MS) {
            restarts.removeFirst()
        }
        if (restarts.size >= MAX_PER_HOUR) return Result(false, Budget.HOURLY)
        if (verificationStall && generation != 0L && !verificationGenerations.add(generation)) {
            return Result(false, Budget.VERIFICATION)
        }
        restarts.addLast(now)
        return Result(true, null)
    }

    fun reset() {
        restarts.clear()
        verificationGenerations.clear()
    }

    private companion object {
        const val HOUR_MS = 60 * 60_000L
        const val MAX_PER_HOUR = 6
    }
}
