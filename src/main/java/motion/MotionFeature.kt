/*
 * Holds one snapshot of motion features: accelerometer spread, hardware and self-computed cadence,
 * speed with a validity flag, and a timestamp.
 */
package motion

/**
 * 运动特征快照。
 */
data class MotionFeature(
    val accelStd: Float,
    val cadenceSpm: Float,
    val speedMps: Float,
    val speedValid: Boolean,
    val timestamp: Long,
    // 由加速度计自行计算的步频。
    val selfCadenceSpm: Float = 0f
) {
    companion object {
        /**
         * Returns an all-zero snapshot with speed marked invalid, so readers treat the speed as
         * missing.
         */
        fun emptyAt(timestamp: Long = 0L): MotionFeature = MotionFeature(
            accelStd = 0f,
            cadenceSpm = 0f,
            speedMps = 0f,
            speedValid = false,
            timestamp = timestamp
        )
    }
}
