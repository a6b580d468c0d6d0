package app.departure

/**
 * Elapsed-time debounce driven by the caller's clock: callers pass their own current
 * time and compare it against the deadline.
 */
internal class ThrottleTimer(
    val delayMillis: Long,
    val cooldownMillis: Long,
    private val extensionMillis: Long = delayMillis
) {
    init {
        require(delayMillis > 0L)
        require(cooldownMillis >= delayMillis)
        require(extensionMillis >= delayMillis)
    }

    // A deadline of zero means none is pending.
    var deadlineMillis: Long = 0L
        private set
    private var cooldownUntilMillis: Long = 0L
    private var lockoutUntilMillis: Long = 0L
    private var lastStartMillis: Long = 0L
    var generation: Long = 0L
        private set

    fun start(nowMillis: Long, force: Boolean = false): Long? {
        // A pending deadline always blocks. force skips only the cooldown.
        if (deadlineMillis != 0L || (!force && nowMillis < cooldownUntilMillis)) return null
        if (force && nowMillis < lockoutUntilMillis) return null
        lastStartMillis = nowMillis
        // A new generation makes tryAcquire reject callers that hold an older one.
        generation++
        deadlineMillis = nowMillis + delayMillis
        cooldownUntilMillis = nowMillis + cooldownMillis
        return deadlineMillis
    }

    fun extendDeadline(): Long? {
        if (deadlineMillis == 0L) return null
        // Extension counts from the last start, not from now, and can only lengthen the deadline.
        // For example, a start at 1000 with delay 500 and extension 2000 moves the deadline from
        // 1500 to 3000. A second call returns null.
        val candidate = lastStartMillis + extensionMillis
        if (candidate <= deadlineMillis) return null
        deadlineMillis = candidate
        return deadlineMillis
    }

    fun isBefore(nowMillis: Long): Boolean = nowMillis < deadlineMillis

    /**
     * Succeeds at most once per [generation], and only once [deadlineMillis] has passed.
     */
    fun tryAcquire(nowMillis: Long, expectedGeneration: Long = generation): Boolean {
        if (expectedGeneration != generation) return false
        val dueAt = deadlineMillis.takeIf { it != 0L } ?: return false
        if (nowMillis < dueAt) return false
        deadlineMillis = 0L
        // Blocks forced restarts for one delay after acquiring.
        lockoutUntilMillis = nowMillis + delayMillis
        return true
    }

    /** Drops the pending deadline and invalidates the current generation. */
    fun cancel() {
        deadlineMillis = 0L
        // The cooldown is kept, so a start without force still waits it out.
        generation++
    }

    fun reset() {
        deadlineMillis = 0L
        cooldownUntilMillis = 0L
        lockoutUntilMillis = 0L
        generation++
    }
}
