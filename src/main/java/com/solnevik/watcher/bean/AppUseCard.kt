/*
 * Pairs today's and yesterday's totals with a list of per-app AppUsage entries.
 */
package com.solnevik.watcher.bean

data class AppUseCard(
    val useToday: Int,
    val usedYesterday: Int,
    val usageStatistics: List<AppUsage>
)
