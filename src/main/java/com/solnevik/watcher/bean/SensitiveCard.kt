/*
 * Holds one record of ids, timestamps, battery, type and nullable text fields.
 */
package com.solnevik.watcher.bean

/**
 * Data class equality compares all eleven fields.
 */
data class SensitiveCard(
	val address: String?,
	val battery: Int,
	val createdAt: Long,
	val deviceName: String?,
	val id: Long,
	val lastDeviceName: String?,
	val permission: String?,
	val ssid: String?,
	val type: Int,
	val updatedAt: Long,
	val userId: Long
)
