/*
 * Holds one immutable position fix with optional altitude, vertical accuracy, course, speed and
 * address, and its copy methods each return a new sample that differs from the original in one
 * field.
 */
package com.example.locationtracking.core.model

/**
 * One co-ordinate + accuracy sample, with its timestamp in Unix epoch millis.
 */
class GeoSample(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val horizontalAccuracy: Double,
    val verticalAccuracy: Double?,
    val course: Double?,
    val speed: Double?,
    val timestampMillis: Long,
    val address: GeoAddress? = null
) {
    /** The altitude when it is present and finite, otherwise 0.0. */
    fun altitudeOrZero(): Double = if (altitude?.isFinite() == true) altitude else 0.0

    /**
     * Copies every other field unchanged, so a fix can be re-stamped while keeping its coordinates
     * and address.
     */
    fun withTimestampMillis(timestampMillis: Long): GeoSample = GeoSample(
        latitude, longitude, altitude, horizontalAccuracy, verticalAccuracy, course, speed, timestampMillis, address
    )

    /**
     * Passing null gives a copy with no address.
     */
    fun withAddress(address: GeoAddress?): GeoSample = GeoSample(
        latitude, longitude, altitude, horizontalAccuracy, verticalAccuracy, course, speed, timestampMillis, address
    )

    /**
     * Passing null clears the speed.
     */
    fun withSpeed(speed: Double?): GeoSample = GeoSample(
        latitude, longitude, altitude, horizontalAccuracy, verticalAccuracy, course, speed, timestampMillis, address
    )

    /**
     * Each copy method passes the constructor arguments by position, so any reordered or added
     * constructor parameter must be mirrored in all four calls.
     */
    fun withCourse(course: Double?): GeoSample = GeoSample(
        latitude, longitude, altitude, horizontalAccuracy, verticalAccuracy, course, speed, timestampMillis, address
    )
}
