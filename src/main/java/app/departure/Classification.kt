package app.departure

/**
 * Where a fix lies relative to the tracked place.
 */
enum class Classification {
    INSIDE,
    OUTSIDE,
    UNCERTAIN
}
