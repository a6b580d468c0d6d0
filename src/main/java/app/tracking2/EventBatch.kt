package app.tracking2

import java.util.Collections

/**
 * Represents a classified batch of place events.
 */
class EventBatch(
    events: List<PlaceEvent>,
    val classification: Classification?,
    val hasStartEvent: Boolean,
    val hasEndEvent: Boolean,
    val isForeground: Boolean,
    val isPaused: Boolean
) {
    /**
     * An empty batch with no classification and every flag false.
     */
    constructor() : this(emptyList(), null, false, false, false, false)
    
    /**
     * Copied and wrapped as unmodifiable, so later changes to the passed list are not seen.
     */
    private val eventsList: List<PlaceEvent> = Collections.unmodifiableList(ArrayList(events))
    
    fun getEvents(): List<PlaceEvent> = eventsList
    
    /**
     * Returns this batch when there is nothing to add. Otherwise a new batch with leading events
     * first and all other fields kept.
     */
    fun prependEvents(leadingEvents: List<PlaceEvent>): EventBatch {
        if (leadingEvents.isEmpty()) {
            return this
        }
        val merged = ArrayList<PlaceEvent>(leadingEvents.size + eventsList.size)
        merged.addAll(leadingEvents)
        merged.addAll(eventsList)
        return EventBatch(
            merged,
            classification,
            hasStartEvent,
            hasEndEvent,
            isForeground,
            isPaused
        )
    }
    
    /**
     * Returns a copy with only the classification replaced.
     */
    fun withClassification(newClassification: Classification): EventBatch {
        return EventBatch(
            eventsList,
            newClassification,
            hasStartEvent,
            hasEndEvent,
            isForeground,
            isPaused
        )
    }
}
