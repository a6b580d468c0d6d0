/*
 * Holds tuning values for stationary detection as read-only constructor parameters with defaults;
 * only the two millisecond windows use named constants. defaults builds a variant that narrows the
 * time window to 30 seconds and the gap threshold to 60 seconds, and copies every other field from
 * an instance built with constructor defaults.
 */
package stationary

class StationaryConfig(
    val windowMillis: Long = DEFAULT_WINDOW_MILLIS,
    val minDistanceMeters: Double = 80.0,
    val minSpeed: Double = 1.0,
    val speedFactor: Double = 0.8,
    val maxGapMillis: Long = DEFAULT_MAX_GAP_MILLIS,
    val gapThresholdMeters: Double = 80.0,
    val radiusMeters: Double = 150.0,
    val driftMeters: Double = 1.0,
    val accuracyMeters: Double = 0.7,
    val sampleIntervalSec: Double = 120.0,
    val ratio: Double = 1.0,
    val minSamples: Int = 3,
    val maxSpeed: Double = 3.0,
    val timeoutSec: Double = 30.0
) {
    companion object {
        /**
         * 3 × 60 × 1000 = 180,000 ms.
         */
        const val DEFAULT_WINDOW_MILLIS = 3 * 60 * 1000L   // 3 分钟 -> 静止判定时间窗口
        /**
         * 8 × 60 × 1000 = 480,000 ms.
         */
        const val DEFAULT_MAX_GAP_MILLIS = 8 * 60 * 1000L // 8 分钟 -> 时间间隔阈值

        /**
         * 默认配置：时间窗口 30 秒、时间间隔阈值 60 秒，其余取构造默认值
         */
        @JvmStatic
        val defaults: StationaryConfig
            get() {
                // base exists only to read the constructor defaults, so a changed default flows
                // into defaults without editing this getter.
                val base = StationaryConfig()
                // A new instance is built on every access to defaults.
                return StationaryConfig(
                    windowMillis = 30_000L,
                    minDistanceMeters = base.minDistanceMeters,
                    minSpeed = base.minSpeed,
                    speedFactor = base.speedFactor,
                    maxGapMillis = 60_000L,
                    gapThresholdMeters = base.gapThresholdMeters,
                    radiusMeters = base.radiusMeters,
                    driftMeters = base.driftMeters,
                    accuracyMeters = base.accuracyMeters,
                    sampleIntervalSec = base.sampleIntervalSec,
                    ratio = base.ratio,
                    minSamples = base.minSamples,
                    maxSpeed = base.maxSpeed,
                    timeoutSec = base.timeoutSec,
                )
            }
    }
}
