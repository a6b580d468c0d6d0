package app.location.track

/**
 * Movement state of the tracker; `rawValue` is the stored string form read back by [fromRawValue].
 */
enum class MotionState(val rawValue: String) {
    MOVING("moving"),
    MAYBE_STATIONARY("maybe_stationary"),
    STATIONARY_CONFIRMED("stationary_confirmed"),
    STATIONARY_KEEP_ALIVE("stationary_keep_alive"),
    DEEP_STATIONARY("deep_stationary");

    companion object {
        @JvmStatic
        fun fromRawValue(rawValue: String?): MotionState? = entries.firstOrNull { it.rawValue == rawValue }
    }
}
