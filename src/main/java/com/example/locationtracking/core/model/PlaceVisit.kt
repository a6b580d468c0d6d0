package com.example.locationtracking.core.model

import java.util.UUID

/**
 * A visit to a place.
 *
 * `lastTrustedInsidePoint` is declared as `var` so the same object can be
 * updated in place. The identity is given by the `id` field, which is assigned
 * once in the constructor (a random UUID when none is passed) and never changes.
 */
class PlaceVisit(
    id: String?,
    val center: GeoSample,
    val stayRadius: Double,
    val exitRadius: Double,
    val arrivalAtMillis: Long,
    val confirmedAtMillis: Long,
    /**
     * Last point that was trusted to be inside the place.
     * Mutable so it can be updated in place without creating a new object.
     */
    var lastTrustedInsidePoint: GeoSample
) {
    /**
     * Set once: a passed id is kept as is, so a visit can be rebuilt with its earlier id; null
     * gets a random UUID.
     */
    val id: String = id ?: UUID.randomUUID().toString()

    /**
     * Short form for a new visit, which always gets a fresh id.
     */
    constructor(
        center: GeoSample,
        stayRadius: Double,
        exitRadius: Double,
        arrivalAtMillis: Long,
        confirmedAtMillis: Long,
        lastTrustedInsidePoint: GeoSample
    ) : this(
        null,
        center,
        stayRadius,
        exitRadius,
        arrivalAtMillis,
        confirmedAtMillis,
        lastTrustedInsidePoint
    )
}
