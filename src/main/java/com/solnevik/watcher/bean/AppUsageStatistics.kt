package com.solnevik.watcher.bean

/**
 * APP 使用情况统计
 */
data class AppUsageStatistics(
    val statisticsType: Int,
    val icon: String,
    val appName: String,
    val duration: Long,
    val count: Int,
    val lastUseTime: Long,
)
