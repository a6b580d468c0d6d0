/*
 * Captures place-visit tracking state as one value: the current state and visit, the arrival and
 * departure candidate times, three lists of evidence samples, and the walking backoff values. Only
 * the sample lists need work at construction; the other fields are stored as they are passed.
 */
package com.example.locationtracking.core.place

import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisit
import com.example.locationtracking.core.model.PlaceVisitState
import java.util.Collections

internal class PlaceVisitStateSnapshot(
    val state: PlaceVisitState? = PlaceVisitState.NO_PLACE,
    val activeVisit: PlaceVisit? = null,
    arrivalCandidatePoints: List<GeoSample>? = emptyList(),
    val arrivalCandidateStartedAtMillis: Long? = null,
    val departureCandidateAtMillis: Long? = null,
    departureEvidencePoints: List<GeoSample>? = emptyList(),
    returnEvidencePoints: List<GeoSample>? = emptyList(),
    val isDepartureEvidenceSatisfied: Boolean = false,
    val walkingBackoffIndex: Int = 0,
    val walkingNextAllowedAtMillis: Long? = null
) {
    /**
     * Each list is copied and then wrapped read-only, so adding to the caller's list later leaves
     * the snapshot's size unchanged. A null argument stays null and does not become empty.
     */
    val arrivalCandidatePoints: List<GeoSample>? = arrivalCandidatePoints.toUnmodifiableCopy()
    val departureEvidencePoints: List<GeoSample>? = departureEvidencePoints.toUnmodifiableCopy()
    val returnEvidencePoints: List<GeoSample>? = returnEvidencePoints.toUnmodifiableCopy()

    companion object {
        /** Copies the list so later changes to the caller's list do not leak into the snapshot. */
        private fun List<GeoSample>?.toUnmodifiableCopy(): List<GeoSample>? =
            this?.let { Collections.unmodifiableList(ArrayList(it)) }
    }
}
