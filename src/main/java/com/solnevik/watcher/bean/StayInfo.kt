package com.solnevik.watcher.bean

/**
 * Every address part may be null; arriveTime and duration are always present.
 */
data class StayInfo(
    val province: String?,
    val city: String?, val district: String?,
    val street: String?, val poiName: String?,
    val streetNumber: String?, val arriveTime: Long, val duration: Long
)
