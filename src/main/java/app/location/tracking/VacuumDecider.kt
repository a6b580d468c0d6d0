/*
 * Decides whether vacuuming is worthwhile from page statistics, a cooldown and policy thresholds.
 */
package app.location.tracking

import com.example.locationtracking.sdk.DatabaseCleanupPolicy

internal object VacuumDecider {
    fun shouldVacuum(
        policy: DatabaseCleanupPolicy,
        nowMillis: Long,
        lastVacuumMillis: Long?,
        pageCount: Long,
        freePages: Long,
        pageSize: Long
    ): Boolean {
        if (pageCount <= 0L || freePages <= 0L || pageSize <= 0L) {
            return false
        }
        // A null last vacuum time skips the cooldown check.
        if (lastVacuumMillis != null &&
            nowMillis - lastVacuumMillis < policy.vacuumCooldownMillis
        ) {
            return false
        }
        // Example: 1,000 pages with 250 free at 4,096 bytes give a ratio of 0.25 and 1,024,000
        // bytes; both policy minimums must be met.
        val freeRatio = freePages.toDouble() / pageCount.toDouble()
        val reclaimableBytes = freePages * pageSize
        return freeRatio >= policy.vacuumMinFreeRatio &&
            reclaimableBytes >= policy.vacuumMinReclaimBytes
    }

    fun elapsedSeconds(nowMillis: Long, lastMillis: Long): Double =
        (nowMillis - lastMillis).toDouble() / 1000.0

    /**
     * Clamped at zero, so a retained count above the total gives 0.
     */
    fun nonNegativeDifference(total: Int, retained: Int): Int = (total - retained).coerceAtLeast(0)
}
