package motion

/**
 * What the user is doing, as the motion detector sees it.
 */
enum class MotionState(val label: String, val isMoving: Boolean) {
    UNKNOWN("未知", false),
    STILL("静止", false),
    WALKING("步行", true),
    RUNNING("跑步", true),
    CYCLING("骑行", true),
    DRIVING("驾车", true)
}
