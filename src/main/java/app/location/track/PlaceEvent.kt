package app.location.track

import app.tracking2.TimedPlaceVisit
import com.example.locationtracking.core.model.PlaceVisit
import com.example.locationtracking.core.model.PlaceVisitState

/**
 * One event of the place-visit detector, attached to the track point it happened at. Times are
 * epoch milliseconds; `kind.rawValue` is the form sent and stored.
 */
class PlaceEvent(
    val kind: PlaceEventKind,
    val occurredAtMillis: Long,
    val fromState: PlaceVisitState? = null,
    val toState: PlaceVisitState? = null,
    val visitId: String? = null,
    val visit: PlaceVisit? = null,
    val departureAtMillis: Long? = null,
    val confirmedAtMillis: Long? = null,
    val reason: String? = null,
    val requiresFreshDepartureEvidence: Boolean? = null,
) {
    enum class PlaceEventKind(val rawValue: String) {
        STATE_CHANGED("state_changed"),
        CANDIDATE_DECISION("candidate_decision"),
        ARRIVED("arrived"),
        DEPARTURE_STARTED("departure_started"),
        RETURN_DETECTED("return_detected"),
        DEPARTED("departed"),
        RESTORED("restored"),
    }

    /** For DEPARTED: the visit with its departure time and the time the departure was confirmed. */
    val timedVisit: TimedPlaceVisit?
        get() {
            val departedVisit = visit ?: return null
            val departureAt = departureAtMillis ?: return null
            return TimedPlaceVisit(departedVisit, departureAt, confirmedAtMillis ?: departureAt)
        }

    companion object {
        fun stateTransition(from: PlaceVisitState, to: PlaceVisitState): PlaceEvent =
            PlaceEvent(PlaceEventKind.STATE_CHANGED, System.currentTimeMillis(), fromState = from, toState = to)

        /** [stage] is the raw value of the state the decision is about. */
        fun candidateDecision(stage: String, decision: String, atMillis: Long?, detail: String): PlaceEvent =
            PlaceEvent(
                PlaceEventKind.CANDIDATE_DECISION,
                atMillis ?: System.currentTimeMillis(),
                toState = PlaceVisitState.fromRawValue(stage),
                reason = "$decision: $detail",
            )

        fun visitConfirmed(visit: PlaceVisit): PlaceEvent =
            PlaceEvent(
                PlaceEventKind.ARRIVED,
                visit.confirmedAtMillis,
                visitId = visit.id,
                visit = visit,
                confirmedAtMillis = visit.confirmedAtMillis,
            )

        fun departureStarted(visitId: String, atMillis: Long): PlaceEvent =
            PlaceEvent(PlaceEventKind.DEPARTURE_STARTED, atMillis, visitId = visitId, departureAtMillis = atMillis)

        fun returnDetected(visitId: String, atMillis: Long, reason: String): PlaceEvent =
            PlaceEvent(PlaceEventKind.RETURN_DETECTED, atMillis, visitId = visitId, reason = reason)

        fun visitEnded(timedVisit: TimedPlaceVisit): PlaceEvent =
            PlaceEvent(
                PlaceEventKind.DEPARTED,
                timedVisit.timeOfDepartureMillis,
                visitId = timedVisit.visit.id,
                visit = timedVisit.visit,
                departureAtMillis = timedVisit.timeOfDepartureMillis,
                confirmedAtMillis = timedVisit.recordedAtMillis,
            )

        /** [departureActive]: a departure was under way when the state was saved. */
        fun restoredState(state: PlaceVisitState, visitId: String?, departureActive: Boolean): PlaceEvent =
            PlaceEvent(
                PlaceEventKind.RESTORED,
                System.currentTimeMillis(),
                toState = state,
                visitId = visitId,
                requiresFreshDepartureEvidence = departureActive,
            )
    }
}
