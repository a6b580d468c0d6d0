package app.place.profile

/**
 * How trustworthy a completed stay is; `rawValue` is the form stored in duration_quality.
 */
enum class StayKind(val rawValue: String) {
    CONTINUOUS("continuous"),
    RESTORED_INFERRED("restored_inferred"),
    TRANSIT_SUSPECTED("transit_suspected"),
    INTERRUPTED_UNKNOWN("interrupted_unknown")
}
