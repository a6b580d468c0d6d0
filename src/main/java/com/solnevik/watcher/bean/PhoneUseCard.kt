package com.solnevik.watcher.bean

/**
 * Equality compares all four fields, none nullable or mutable.
 */
data class PhoneUseCard(
    val maxContinuousTime: Long,
    val totalNum: Int,
    val totalTime: Long,
    val firstTime: Long
)
