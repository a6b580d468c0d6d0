package locationfilter

/**
 * The outcome of comparing a fix with the previous one: whether it is a duplicate, why, and the
 * time and distance measured between them.
 */
class FixCheckResult(
    private val duplicate: Boolean,
    val reason: Reason,
    val timestampDeltaMillis: Long,
    val distanceMeters: Double
) {
    enum class Reason { NO_PREVIOUS_FIX, TIMESTAMP_DELTA_NOT_BELOW_LIMIT, DISTANCE_NOT_BELOW_LIMIT, DUPLICATE }

    /** True when the fix is a duplicate of the previous one. */
    fun accepted(): Boolean = duplicate
}
