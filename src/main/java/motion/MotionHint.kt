package motion

/**
 * A sign that the user has started moving, and where it came from.
 */
class MotionHint(val source: Source, val timestamp: Long) {
    enum class Source {
        /** The significant-motion sensor fired. */
        SIGNIFICANT_MOTION,
        /** The hardware step detector counted steps. */
        HARDWARE_STEPS,
        /** Steps were found in the accelerometer signal. */
        SELF_STEPS,
        /** The detected state went from still to moving. */
        MOVING_STATE
    }
}
