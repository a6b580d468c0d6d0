package com.example.locationtracking.sdk.model

import com.example.locationtracking.core.model.GeoAddress

/** An arrival at or departure from a place, as delivered to a PlaceVisitListener. */
data class PlaceVisitNotification(
    val eventKey: String,
    val sessionId: String,
    val sourceLocationRecordId: Long,
    val placeId: String?,
    val kind: Kind,
    val placeName: String?,
    val arrivalAtMillis: Long?,
    val durationMillis: Long?,
    val confidence: Double?,
    val latitude: Double,
    val longitude: Double,
    val address: GeoAddress?,
    val occurredAtMillis: Long,
) {
    enum class Kind { ARRIVED, DEPARTED }
}
