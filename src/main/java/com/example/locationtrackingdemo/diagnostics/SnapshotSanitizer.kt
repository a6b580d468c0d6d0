/*
 * Normalizes a KeepAliveDiagnosticsSnapshot field by field. Counters and timestamps are raised to
 * at least 0, reason strings are whitespace-collapsed and capped at 80 code points, and the
 * failure message is capped at 240. truncate counts Unicode code points, so a surrogate pair is
 * never split, and it marks cut text with a trailing ellipsis that fits inside the limit.
 * sanitizeSnapshot returns a new copy instead of modifying its argument. nextTimestamp returns the
 * next millisecond, or 1 for negative input, and saturates at Long.MAX_VALUE instead of
 * overflowing.
 */
package com.example.locationtrackingdemo.diagnostics

/**
 * 统一把诊断值压到稳定集合：去多余空白、截断超长文本、把计数与时间戳归零到非负，
 * 以及对时间戳做不溢出的严格后继。
 */
internal object SnapshotSanitizer {

    /**
     * Cap for reason codes.
     */
    private const val SHORT_LIMIT = 80
    /**
     * Cap for the free-text failure message.
     */
    private const val LONG_LIMIT = 240

    /**
     * null is treated as "", and a limit of 0 or less always yields "".
     */
    fun truncate(value: String?, limit: Int): String {
        if (limit <= 0) return ""
        val collapsed = collapseWhitespace(value.orEmpty())
        // Counts code points, so an emoji counts as one even though it takes two chars.
        if (collapsed.codePointCount(0, collapsed.length) <= limit) {
            return collapsed
        }
        // Keeps limit - 1 code points and adds "…". Example: limit 5 and "abcdefg" gives "abcd…",
        // five in total; limit 1 gives just "…".
        val endIndex = collapsed.offsetByCodePoints(0, (limit - 1).coerceAtLeast(0))
        return collapsed.substring(0, endIndex) + "…"
    }

    private fun collapseWhitespace(value: String): String {
        val trimmed = value.trim()
        // Whitespace-only input returns "" early.
        if (trimmed.isEmpty()) return ""

        val result = StringBuilder(trimmed.length)
        // A whitespace run only sets this flag; one space is written just before the next
        // non-whitespace char. Example: "a \t\n b" becomes "a b".
        var pendingSpace = false
        trimmed.forEach { character ->
            when {
                character.isWhitespace() -> {
                    if (result.isNotEmpty()) {
                        pendingSpace = true
                    }
                }

                else -> {
                    if (pendingSpace) {
                        result.append(' ')
                        pendingSpace = false
                    }
                    result.append(character)
                }
            }
        }
        return result.toString()
    }

    /**
     * Example: 5 gives 6, and -3 gives 1; Long.MAX_VALUE stays Long.MAX_VALUE, so only at the
     * maximum is the result not later than the input.
     */
    fun nextTimestamp(value: Long): Long {
        return when {
            value < 0L -> 1L
            value == Long.MAX_VALUE -> Long.MAX_VALUE
            else -> value + 1L
        }
    }

    /**
     * Only counters, timestamps and the reason and message fields are rewritten; any other
     * snapshot fields are copied as they are.
     */
    fun sanitizeSnapshot(snapshot: KeepAliveDiagnosticsSnapshot): KeepAliveDiagnosticsSnapshot =
        snapshot.copy(
            serviceCreateCount = snapshot.serviceCreateCount.clampNonNegative(),
            serviceDestroyCount = snapshot.serviceDestroyCount.clampNonNegative(),
            stickyRestartCount = snapshot.stickyRestartCount.clampNonNegative(),
            taskRemovedCount = snapshot.taskRemovedCount.clampNonNegative(),
            recoveryScheduledCount = snapshot.recoveryScheduledCount.clampNonNegative(),
            recoveryAttemptCount = snapshot.recoveryAttemptCount.clampNonNegative(),
            recoveryAcceptedCount = snapshot.recoveryAcceptedCount.clampNonNegative(),
            recoveryFailureCount = snapshot.recoveryFailureCount.clampNonNegative(),
            lastServiceCreatedAtMillis = snapshot.lastServiceCreatedAtMillis.clampNonNegativeMillis(),
            lastServiceCreatedReason = snapshot.lastServiceCreatedReason.truncateShort(),
            lastServiceDestroyedAtMillis = snapshot.lastServiceDestroyedAtMillis.clampNonNegativeMillis(),
            lastServiceDestroyedReason = snapshot.lastServiceDestroyedReason.truncateShort(),
            lastStickyRestartAtMillis = snapshot.lastStickyRestartAtMillis.clampNonNegativeMillis(),
            lastStickyRestartReason = snapshot.lastStickyRestartReason.truncateShort(),
            lastTaskRemovedAtMillis = snapshot.lastTaskRemovedAtMillis.clampNonNegativeMillis(),
            lastTaskRemovedReason = snapshot.lastTaskRemovedReason.truncateShort(),
            lastRecoveryScheduledAtMillis = snapshot.lastRecoveryScheduledAtMillis.clampNonNegativeMillis(),
            lastRecoveryScheduledReason = snapshot.lastRecoveryScheduledReason.truncateShort(),
            lastRecoveryAttemptAtMillis = snapshot.lastRecoveryAttemptAtMillis.clampNonNegativeMillis(),
            lastRecoveryAttemptReason = snapshot.lastRecoveryAttemptReason.truncateShort(),
            lastRecoveryAcceptedAtMillis = snapshot.lastRecoveryAcceptedAtMillis.clampNonNegativeMillis(),
            lastRecoveryAcceptedReason = snapshot.lastRecoveryAcceptedReason.truncateShort(),
            lastRecoveryFailureAtMillis = snapshot.lastRecoveryFailureAtMillis.clampNonNegativeMillis(),
            lastRecoveryFailureReason = snapshot.lastRecoveryFailureReason.truncateShort(),
            lastRecoveryFailureMessage = snapshot.lastRecoveryFailureMessage.truncateLong(),
        )

    private fun Long.clampNonNegative(): Long = coerceAtLeast(0L)

    private fun Long.clampNonNegativeMillis(): Long = coerceAtLeast(0L)

    /**
     * Public extensions, so callers can apply the same 80 and 240 caps to their own strings.
     */
    fun String?.truncateShort(): String = truncate(this, SHORT_LIMIT)

    fun String?.truncateLong(): String = truncate(this, LONG_LIMIT)
}
