package com.solnevik.watcher.bean

/**
 * Both addresses may be null while arriveTime and leaveTime are always present.
 */
data class TrackCard(val arriveAddress: String?, val arriveTime: Long, val leaveAddress: String?, val leaveTime: Long, val isStop: Boolean)
