/*
 * Rate-limits recovery attempts. tryAcquire records a timestamp only when fewer than three remain
 * in the last fifteen minutes and the newest is at least thirty seconds old. reset clears the
 * history.
 */
package com.solnevik.watcher.location

/**
 * 恢复尝试预算：[MAX_WINDOW_MS] 滑动窗口内最多 [MAX_ATTEMPTS] 次，相邻两次至少间隔 [MIN_GAP_MS]。
 */
class LocationRecoveryBudget {

    private val recentAttempts = ArrayDeque<Long>()

    fun reset() {
        recentAttempts.clear()
    }

    fun tryAcquire(now: Long): Boolean {
        // Drops attempts at least fifteen minutes old, so the window is half-open. For example,
        // now=900000 removes an attempt made at 0.
        while (recentAttempts.isNotEmpty() && now - recentAttempts.first() >= MAX_WINDOW_MS) {
            recentAttempts.removeFirst()
        }
        if (recentAttempts.size >= MAX_ATTEMPTS) return false
        val lastAt = recentAttempts.lastOrNull()
        if (lastAt != null && now - lastAt < MIN_GAP_MS) return false
        recentAttempts.addLast(now)
        return true
    }

    companion object {
        private const val MIN_GAP_MS = 30_000L
        private const val MAX_WINDOW_MS = 15 * 60_000L
        private const val MAX_ATTEMPTS = 3
    }
}
