/*
 * Decides whether each SDK location packet carries a new, plausibly timed fix. acceptFix rejects a
 * packet whose receipt wall clock runs backwards. It then compares how far elapsed time and the
 * wall clock advanced since the previous packet, and shifts the stored fix time by any drift
 * beyond five seconds. Only after that does it test the fix itself. parseFixTime supplies the fix
 * time in milliseconds, and reset clears all packet history.
 */
package com.solnevik.watcher.location

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * SDK 定位新鲜度门禁。fix 时间只有比已接受的更新、且与本包时刻的差在允许范围内时才被接受。
 *
 * 时钟频率校验：比较相邻两包在两个时钟上的推进量，偏差超出门限时记录到 [lastDrift]，
 * 并按偏差修正已接受的 fix 时间。
 */
class SdkLocationFreshness {
    private var lastFixTime: Long = 0L
    private var lastAcceptedFix: Long = 0L
    private var lastElapsed: Long? = null
    private var lastWallClock: Long? = null
    /** 最近一次包差校验的偏差（ms）；0 表示未越过门限。 */
    var lastDrift: Long = 0L
        private set

    /**
     * @param fixTime  已解析的原始 fix 时间（ms）。
     * @param elapsedMillis  本包的 elapsedRealtime。
     * @param wallClockMillis  本包接收时刻的墙钟。
     */
    fun acceptFix(fixTime: Long?, elapsedMillis: Long, wallClockMillis: Long): Boolean {
        lastDrift = 0L
        val lastWall = lastWallClock
        // This return comes before the clock references are updated, so the next packet is still
        // compared with the last packet that passed this check.
        if (wallClockMillis < 0L || (lastWall != null && wallClockMillis < lastWall)) return false
        val lastElapsedValue = lastElapsed
        if (lastElapsedValue != null && lastWall != null) {
            // For example, if elapsed time advanced 60000 while the wall clock advanced 50000, the
            // drift is 10000. That exceeds the tolerance, so lastFixTime moves forward by 10000.
            val drift = (elapsedMillis - lastElapsedValue) - (wallClockMillis - lastWall)
            if (drift < -DRIFT_TOLERANCE_MS || drift > DRIFT_TOLERANCE_MS) {
                lastDrift = drift
                if (lastFixTime > 0L) lastFixTime = (lastFixTime + drift).coerceAtLeast(0L)
            }
        }
        lastElapsed = elapsedMillis
        lastWallClock = wallClockMillis
        // The clock references above are kept even when the fix below is rejected.
        if (fixTime == null || fixTime <= 0L) return false
        if (fixTime <= lastFixTime || fixTime == lastAcceptedFix) return false
        val fixAge = wallClockMillis - fixTime
        // The fix may be at most 10 s ahead of and 30 s behind receipt. For example, a receipt at
        // 100000 accepts fixes from 70000 to 110000.
        if (fixAge < -MAX_FUTURE_SKEW_MS || fixAge > MIN_UPDATE_GAP_MS) return false
        lastFixTime = fixTime
        lastAcceptedFix = fixTime
        return true
    }

    fun reset() {
        lastFixTime = 0L
        lastAcceptedFix = 0L
        lastElapsed = null
        lastWallClock = null
        lastDrift = 0L
    }

    companion object {
        /** 允许 fix 时间超前本包时刻的最大偏差（ms）。 */
        const val MAX_FUTURE_SKEW_MS = 10_000L

        /** fix 时间落后本包时刻的最大允许值（ms）。 */
        const val MIN_UPDATE_GAP_MS = 30_000L

        /** 两个时钟推进量之差超过此值时记为偏差（ms）。 */
        const val DRIFT_TOLERANCE_MS = 5_000L

        /**
         * 解析 fix 时间：有效的 long 值直接返回；否则按两种格式解析文本，均失败时返回 null。
         */
        fun parseFixTime(rawLong: Long, rawString: String?, now: Long): Long? {
            if (rawLong > 0L && rawLong <= now + MAX_FUTURE_SKEW_MS) return rawLong
            val text = rawString?.trim().orEmpty()
            if (text.isEmpty()) return null
            val formats = arrayOf("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss")
            for (format in formats) {
                val pos = ParsePosition(0)
                val parsed = SimpleDateFormat(format, Locale.CHINA).apply { isLenient = false }
                    .parse(text, pos)?.time
                // The parser must consume the whole trimmed text, so any trailing characters make
                // that format fail.
                if (parsed != null && pos.index == text.length && parsed > 0L && parsed <= now + MAX_FUTURE_SKEW_MS) {
                    return parsed
                }
            }
            return null
        }
    }
}
