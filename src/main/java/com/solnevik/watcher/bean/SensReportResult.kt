package com.solnevik.watcher.bean

/**
 * useTime is the only field with a default; useApp may be null even when useAppCount is set.
 */
data class SensReportResult(
    val useTime: Long? = null,
    val openPhoneTimes: Int,
    val useApp: List<AppUsage>?,
    val useAppCount: Int,
    val stayNHours: Boolean
)
