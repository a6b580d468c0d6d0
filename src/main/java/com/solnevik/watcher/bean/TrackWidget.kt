/*
 * Widget tracking snapshot; every field except stays has a default, and stays may be null.
 */
package com.solnevik.watcher.bean

data class TrackWidget(
    val sensTrack: Boolean = false,
    val sysLocation: Boolean = false,
    val serverTime: Long = 0,
    val stayNumToday: Int = 0,
    val stays: List<StayInfo>?,
)
