package motion

/**
 * How the feature collector samples: continuously (BURST) or only waiting for motion (IDLE).
 */
enum class MotionMode(val label: String) {
    BURST("连续采集"),
    IDLE("低功耗")
}
