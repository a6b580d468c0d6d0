package com.example.locationtracking.core.model

/**
 * The four-state place dwell model. `rawValue` is the string form looked up
 * by [fromRawValue].
 */
enum class PlaceVisitState(val rawValue: String) {
    NO_PLACE("no_place"),
    ARRIVAL_CANDIDATE("arrival_candidate"),
    STAYING("staying"),
    DEPARTURE_CANDIDATE("departure_candidate");

    companion object {
        @JvmStatic
        fun fromRawValue(rawValue: String?): PlaceVisitState? {
            // Matching is exact and case-sensitive; null or an unknown string returns null rather
            // than throwing.
            return values().firstOrNull { it.rawValue == rawValue }
        }
    }
}
