/*
 * A snapshot of a friend's device: battery, charging, network, screen and Wi-Fi, plus server time,
 * offline history and the configured offline and lock durations.
 */
package com.solnevik.watcher.bean

data class FriendState(
    var currentBattery: Int,
    var isCharging: Boolean,
    var networkType: Int,
    var screenTime: Long,
    var screenType: Int,
    var serverTime: Long,
    var wifi: String?,
    val lastOfflineTime: Long,
    val lastRecoverTime: Long,
    val offlineTimeConf: Int, //离线时长设定
    val offlineTipTimeConf: Int, //离线提示时长
    val lockTime: Int  //屏幕锁屏时长
)
