package com.solnevik.watcher.bean

/**
 * Equality compares all fields, none mutable.
 */
data class PhoneUseCard(
    val maxContinuousTime: Long,
    val totalNum: Int,
    val totalTime: Long,
    val firstTime: Long,
    val appUseList: List<AppUse>? = null,
)
