package locationfilter

/**
 * Carries the outcome of evaluating one candidate GeoSample.
 */
class FilterDecision private constructor(
    /**
     * Reason for rejection, or null for an accepted decision.
     */
    val rejection: Rejection?
) {

    /**
     * Returns whether the candidate was accepted.
     */
    fun isAccepted(): Boolean {
        // Exactly one of isAccepted and isRejected is true for any decision.
        return rejection == null
    }

    /**
     * Returns whether the candidate was rejected.
     */
    fun isRejected(): Boolean {
        return rejection != null
    }

    /**
     * Returns a diagnostic message only for rejected candidates.
     */
    fun getRejectionMessage(): String? {
        return rejection?.message()
    }

    companion object {
        /**
         * Shared immutable accepted decision.
         */
        private val ACCEPTED = FilterDecision(null)

        /**
         * Creates an accepted decision.
         */
        @JvmStatic
        fun accepted(): FilterDecision {
            // An accepted decision carries no state, so one shared instance serves every call.
            return ACCEPTED
        }

        /**
         * Creates a rejected decision.
         */
        @JvmStatic
        fun rejected(rejection: Rejection): FilterDecision {
            // Each rejection gets its own instance because it carries its own reason.
            return FilterDecision(
                rejection
            )
        }
    }
}
