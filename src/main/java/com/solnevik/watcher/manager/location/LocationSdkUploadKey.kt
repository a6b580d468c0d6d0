/*
 * Identifies a stored point or a place-visit event by whole second and exact coordinate bits, so
 * the two can be compared as data-class values.
 */
package com.solnevik.watcher.manager.location

import com.example.locationtracking.sdk.model.PlaceVisitNotification

data class LocationSdkUploadKey(
    val timeSeconds: Long,
    val latBits: Long,
    val lngBits: Long,
) {
    companion object UploadKeyFactory {
        fun fromRaw(timeSeconds: Long, lat: Double, lng: Double): LocationSdkUploadKey {
            return LocationSdkUploadKey(
                timeSeconds = timeSeconds,
                latBits = lat.toBits(),
                lngBits = lng.toBits(),
            )
        }

        fun fromNotification(event: PlaceVisitNotification): LocationSdkUploadKey {
            // Milliseconds truncate to seconds: 12_345 ms and 12_999 ms both give 12.
            return fromRaw(
                timeSeconds = event.occurredAtMillis / 1000L,
                lat = event.latitude,
                lng = event.longitude,
            )
        }
    }
}
