/*
 * Holds one snapshot of device, battery, storage and network readings as a data class, whose
 * equality and copy are generated from every field.
 */
package com.solnevik.watcher.bean

/**
 * Only isCharging can be reassigned; cpuName, battery, ip and wifi may be null.
 */
data class PhoneStateInfo(
        val model: String,
        val brand: String,
        val osVersion: String,
        val resolution: String,
        val bootTime: Long,
        val brightness: Int,
        val volume: Int,
        val bluetooth: Int,
        val cpuName: String?,
        val cpuCores: Int,
        val storage: Double,
        val storageUsed: Double,
        val battery: Int?,
        val currentBattery: Int,
        var isCharging: Boolean,
        val batteryTemperature: Float,
        val isLowPowerMode: Int,
        val networkType: Int,
        val ip: String?,
        val wifi: String?,
        val netSpeed: Float,
        val wifiTrafficUsed: Double,
        val trafficUsed: Double,
        val availableTime: Int,
)
