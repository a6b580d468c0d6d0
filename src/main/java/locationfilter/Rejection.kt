package locationfilter

/**
 * Why a location sample was rejected, with a diagnostic message.
 */
class Rejection private constructor(val reason: Reason, private val detail: String) {

    enum class Reason { INVALID_COORDINATE, INVALID_ACCURACY, TIME_GAP_EXCEEDED }

    fun message(): String = "$reason: $detail"

    override fun toString(): String = message()

    object RejectionFactory {
        fun invalidCoordinate(latitude: Double, longitude: Double) =
            Rejection(Reason.INVALID_COORDINATE, "lat=$latitude, lng=$longitude")

        fun invalidAccuracy(accuracy: Double) =
            Rejection(Reason.INVALID_ACCURACY, "accuracy=$accuracy")

        fun timeGapExceeded(gapMillis: Double, maxGapMillis: Long) =
            Rejection(Reason.TIME_GAP_EXCEEDED, "gap=${gapMillis}ms, max=${maxGapMillis}ms")
    }
}
