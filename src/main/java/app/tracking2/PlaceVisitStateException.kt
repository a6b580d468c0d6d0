package app.tracking2

/**
 * Thrown when a saved place-visit state cannot be restored; [reason] says which part is invalid.
 */
class PlaceVisitStateException(val reason: Reason) : Exception("Invalid place visit state: $reason") {
    enum class Reason {
        INVALID_ACTIVE_VISIT,
        INVALID_ARRIVAL_CANDIDATE,
        INVALID_DEPARTURE_CANDIDATE
    }
}
