/*
 * Holds one position fix with its accuracy, time and source, where altitude, speed, course and
 * address may be absent.
 */
package com.example.locationtracking.sdk.model

data class RealtimeLocation(
    val latitude: Double,
    val longitude: Double,
    val horizontalAccuracy: Double,
    val altitude: Double?,
    val speed: Double?,
    val course: Double?,
    val timestampMillis: Long,
    val source: RealtimeLocationSource,
    val address: RealtimeAddress? = null,
)
