/*
 * Stores the cached user's work and alarm intervals as one comma-joined string, and update takes
 * them from the first configs of type 14 and 15.
 */
package com.solnevik.watcher.widget.report

import com.solnevik.watcher.bean.CutConfig
import com.solnevik.watcher.utils.CacheUtils

internal object KeepAliveIntervalConfig {
    fun load(userId: Long): KeepAliveIntervals {
        // Other or invalid users get default intervals.
        if (userId <= 0L || userId != CacheUtils.userId) return KeepAliveIntervals()
        val parts = CacheUtils.keepAliveIntervalsSeconds?.split(',')
        return KeepAliveIntervals.fromStrings(parts?.getOrNull(0), parts?.getOrNull(1))
    }

    fun update(userId: Long, configs: List<CutConfig>): Boolean {
        if (userId <= 0L || userId != CacheUtils.userId) return false
        val intervals = KeepAliveIntervals.fromStrings(
            configs.firstOrNull { it.type == 14 }?.result,
            configs.firstOrNull { it.type == 15 }?.result,
        )
        // If the value equals the stored one, nothing is written, and false tells the caller
        // nothing changed.
        if (load(userId) == intervals) return false
        CacheUtils.keepAliveIntervalsSeconds =
            "${intervals.workSeconds},${intervals.alarmSeconds}"
        return true
    }
}
