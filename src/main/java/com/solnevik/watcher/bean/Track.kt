package com.solnevik.watcher.bean

import com.solnevik.common.bean.Address

/**
 * One row of a day's track list: a stay (no leave time yet) or a move between two stays; the
 * summary row and the non-VIP placeholder row are flagged.
 */
data class Track(
    val address: Address? = null,
    val arrivalTime: Long = 0L,
    val lastLeaveTime: Long = 0L,
    val residenceTime: Long = 0L,
    val distance: Double = 0.0,
    val speedAvg: Double = 0.0,
    val speedMax: Double? = null,
    val allDistance: Double? = null,
    val pointCount: Int = 0,
    val arrivalPointCount: Int = 0,
    val isTotalItem: Boolean? = null,
    val isNotVipDefaultData: Boolean? = null,
)
