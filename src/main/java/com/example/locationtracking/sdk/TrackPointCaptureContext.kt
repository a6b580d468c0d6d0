/*
 * Time and coordinates of a track point when it is captured.
 */
package com.example.locationtracking.sdk

data class TrackPointCaptureContext(
    val timestampMillis: Long,
    val latitude: Double,
    val longitude: Double,
)
