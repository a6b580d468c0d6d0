package com.solnevik.watcher.bean

/**
 * stayNumToday is separate from stays, which may be null, so the count cannot be assumed to match
 * the list.
 */
data class TrackCardForStay(val stays: List<StayInfo>?, val stayNumToday: Int)
