/*
 * Carries the result of one PlaceVisitDetector step as an immutable value. prependEvents and
 * withMeasurement return changed copies and never alter the original.
 */
package app.tracking2

import app.location.track.PlaceEvent
import java.util.Collections

/**
 * What one step of [PlaceVisitDetector] produced: its place events, the classification of the
 * fix against the active visit, and what the tracker should do next.
 */
class PlaceTransition(
    events: List<PlaceEvent> = emptyList(),
    val measurement: PlaceClassification? = null,
    val hasStartEvent: Boolean = false,
    val hasEndEvent: Boolean = false,
    val isForeground: Boolean = false,
    val shouldStopTracking: Boolean = false
) {
    /**
     * Copies the caller's list and wraps it, so later changes to that list do not show here.
     */
    val events: List<PlaceEvent> = Collections.unmodifiableList(ArrayList(events))
    
    /**
     * Returns this unchanged for an empty list. Otherwise the leading events come before the
     * existing ones, and every other field is kept.
     */
    fun prependEvents(leadingEvents: List<PlaceEvent>): PlaceTransition {
        if (leadingEvents.isEmpty()) {
            return this
        }
        val merged = ArrayList<PlaceEvent>(leadingEvents.size + events.size)
        merged.addAll(leadingEvents)
        merged.addAll(events)
        return PlaceTransition(
            merged,
            measurement,
            hasStartEvent,
            hasEndEvent,
            isForeground,
            shouldStopTracking
        )
    }
    
    /**
     * Replaces only the measurement. The events list is copied again by the constructor.
     */
    fun withMeasurement(newMeasurement: PlaceClassification): PlaceTransition {
        return PlaceTransition(
            events,
            newMeasurement,
            hasStartEvent,
            hasEndEvent,
            isForeground,
            shouldStopTracking
        )
    }
}
