package motion

/**
 * 运动识别参数配置，所有阈值集中于此。
 */
data class MotionConfig(
    // Cadence thresholds (steps per minute)
    val walkCadenceMin: Float = 90f,
    val runCadenceMin: Float = 150f,
    val noStepCadence: Float = 20f,
    // GPS speed thresholds (m/s)
    val stillSpeedMax: Float = 0.5f,
    val cycleSpeedMin: Float = 3.4f,
    val driveSpeedHigh: Float = 8.3f,
    // Accelerometer std threshold for stillness
    val stillStdMax: Float = 0.35f,
    // Max idle time tolerated while DRIVING (ms)
    val drivingIdleToleranceMs: Long = 90_000L,
    // Tick interval (ms)
    val tickIntervalMs: Long = 1_000L,
    // Sensor sampling period (us)
    val accelerometerSamplingPeriodUs: Int = 40_000, // 25 Hz
    // Accelerometer std rolling window (ms)
    val accelWindowMs: Long = 3_000L,
    // Hardware step cadence rolling window (ms)
    val cadenceWindowMs: Long = 15_000L,
    // FIFO batch latency (us), up to 2 s
    val sensorBatchLatencyUs: Int = 2_000_000,
    // GPS validity window (ms) — speed older than this is considered missing
    val speedValidityMs: Long = 15_000L,
    // Self-computed step detection.
    // Adaptive: magnitude must exceed an absolute floor and a fraction of
    // the recent peak amplitude.
    val selfStepMinAmplitude: Float = 0.8f,
    val selfStepAmplitudeRatio: Float = 0.4f,
    val selfStepMinIntervalMs: Long = 250L, // ≤240 spm
    // EMA smoothing factor for the baseline
    val baselineAlpha: Float = 0.02f,
    // Peak amplitude forgetting time constant (ms)
    val peakAmplitudeDecayMs: Long = 3_000L,
    // Burst tick duration (ms)
    val burstDurationMs: Long = 60_000L,
    // Interval between fallback probes (ms)
    val fallbackProbeIntervalMs: Long = 30_000L,
    // Fallback probe duration (ms)
    val fallbackProbeDurationMs: Long = 5_000L
) {
    /** Classification window for the given state (ms). */
    fun getStateWindowMs(state: MotionState): Long = when (state) {
        // Values are fixed per state, not taken from the constructor fields. Because this when is
        // an expression, a new MotionState value will not compile until it gets a branch here.
        MotionState.STILL -> 15_000L
        // Walking and running get the shortest window, a third of cadenceWindowMs (5 000 vs 15 000
        // ms).
        MotionState.WALKING, MotionState.RUNNING -> 5_000L
        MotionState.CYCLING -> 15_000L
        // Driving has the longest window, yet drivingIdleToleranceMs (90 s) is still 4.5 times
        // longer.
        MotionState.DRIVING -> 20_000L
        MotionState.UNKNOWN -> 10_000L
    }

    /** 进入该状态后的持续采集时长 (ms)。 */
    fun getStateBurstDurationMs(state: MotionState): Long = when (state) {
        MotionState.STILL, MotionState.WALKING, MotionState.RUNNING -> 5_000L
        MotionState.CYCLING -> 15_000L
        MotionState.DRIVING -> 30_000L
        // Zero means no extra collection follows entry into UNKNOWN.
        MotionState.UNKNOWN -> 0L
    }
}
