/*
 * Turns accelerometer, step-detector and significant-motion sensor input into periodic motion
 * features, and switches between continuous accelerometer sampling (BURST) and a low-power IDLE
 * mode. Sensor callbacks append millisecond timestamps and magnitudes to deques that are trimmed
 * to time windows. A self-reposting runnable builds a MotionFeature each tick, passes it to
 * onFeature, then evaluateState decides whether to release the accelerometer. In IDLE, wake-up
 * comes from the significant-motion trigger, a hardware step event, or a fallback probe that
 * re-registers the accelerometer for a fixed duration. startCollection must run first, and
 * stopCollection resets every piece of state.
 */
package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import kotlin.math.sqrt

/**
 * shouldKeepAccelerometer is checked before going idle and can veto it. onMotionHint receives
 * throttled step hints and unthrottled significant-motion hints. onFeature receives one feature
 * per tick.
 */
class MotionFeatureCollector(
    private val config: MotionConfig,
    private val shouldKeepAccelerometer: () -> Boolean,
    private val onMotionHint: (MotionHint) -> Unit,
    private val onFeature: (MotionFeature) -> Unit
) : SensorEventListener {

    private companion object {
        private const val TAG = "MotionCollector"
        private const val MIN_SAMPLE_COUNT = 10
        /**
         * Caps the deque by count in addition to the time window. MIN_SAMPLE_COUNT is the size
         * below which the standard deviation is reported as 0.
         */
        private const val MAX_ACCEL_SAMPLES = 400
    }

    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
    private val significantMotion = sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
    /**
     * Sensor listeners and the periodic probe are both delivered on this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val accelSamples = ArrayDeque<AccelSample>()
    private val hardwareStepTimes = ArrayDeque<Long>()
    private val selfStepTimes = ArrayDeque<Long>()
    private val stepDetector = PeakDetector(config)
    private val hintThrottle = SlidingWindowLimiter()

    private var collecting = false
    var mode = MotionMode.BURST
        private set

    /**
     * lastActivityMs holds the elapsedRealtime of the latest movement evidence. nextProbeMs is the
     * time of the next fallback probe while IDLE, or 0 when none is scheduled.
     */
    private var lastActivityMs = 0L
    private var nextProbeMs = 0L
    /**
     * A non-zero value means a fallback probe burst is running and ends at this time. It is set
     * only by startPeriodicProbe.
     */
    private var burstEndMs = 0L

    /**
     * Holds the value passed to updateCadence. buildFeatures reports it as speedMps.
     */
    private var cadence = 0f
    private var cadenceReliable = false
    private var cadenceTimestamp = 0L

    private var accelRegistered = false
    private var stepSensorActive = false
    private var significantArmed = false

    val isStepSensorActive: Boolean get() = stepSensorActive

    // 显著运动传感器：要求每次触发后手动请求重新注册保持有效。
    private val triggerListener = object : TriggerEventListener() {
        override fun onTrigger(event: TriggerEvent?) {
            // A trigger sensor fires once and then disarms itself, so the flag is cleared first.
            // Re-arming at the end happens only while collecting.
            significantArmed = false
            if (!collecting) return
            lastActivityMs = SystemClock.elapsedRealtime()
            resumeContinuous()
            // Converts the event's nanosecond timestamp to milliseconds, and falls back to
            // realtime if the event is null.
            val ts = event?.timestamp?.div(1_000_000) ?: lastActivityMs
            // This hint bypasses hintThrottle, unlike the step hints.
            onMotionHint(MotionHint(MotionHint.Source.SIGNIFICANT_MOTION, ts))
            armSignificantMotion()
        }
    }

    // 定时计算运动特征并评估状态。
    private val periodicProbe = object : Runnable {
        override fun run() {
            if (!collecting) return
            val feature = buildFeatures()
            onFeature(feature)
            evaluateState(feature)
            // Keeps ticking even in IDLE so evaluateState can schedule fallback probes. The chain
            // ends when collecting is false or stopCollection removes the callback.
            handler.postDelayed(this, config.tickIntervalMs)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> onAccelSample(event)
            Sensor.TYPE_STEP_DETECTOR -> {
                val ts = event.timestamp / 1_000_000
                hardwareStepTimes.addLast(ts)
                // Trims relative to this event's own timestamp, so only steps within
                // cadenceWindowMs of the newest step remain.
                trimTimestamps(hardwareStepTimes, ts)
                lastActivityMs = SystemClock.elapsedRealtime()
                resumeIfIdle()
                emitMotionHint(ts, MotionHint.Source.HARDWARE_STEPS)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun onAccelSample(event: SensorEvent) {
        val timestamp = event.timestamp / 1_000_000
        // TYPE_ACCELEROMETER includes gravity, so a device at rest reads about 9.8. Only the
        // variation of this value is used later.
        val magnitude = sqrt(
            event.values[0] * event.values[0] +
                event.values[1] * event.values[1] +
                event.values[2] * event.values[2]
        )
        accelSamples.addLast(AccelSample(timestamp, magnitude))
        trimAccelSamples(timestamp)
        // Every sample is also fed to the peak detector that produces self-counted steps.
        recordSelfStep(magnitude, timestamp)
    }

    /** 注册加速度计并校验返回值，保证 [accelRegistered] 只在真实注册成功时为 true。 */
    private fun registerAccelerometer(): Boolean {
        val accel = accelerometer ?: return false
        // Repeated calls are harmless: an existing registration returns true without registering
        // again.
        if (accelRegistered) return true
        // Passes the batch latency and the handler. getOrDefault(false) makes an exception count
        // as a failed registration.
        val ok = runCatching {
            sensorManager.registerListener(
                this,
                accel,
                config.accelerometerSamplingPeriodUs,
                config.sensorBatchLatencyUs,
                handler
            )
        }.onFailure { LogUtils.eTag(TAG, it) }.getOrDefault(false)
        accelRegistered = ok
        return accelRegistered
    }

    private fun stopAccelerometer() {
        val accel = accelerometer ?: return
        if (!accelRegistered) return
        sensorManager.unregisterListener(this, accel)
        accelRegistered = false
        // Samples and the detector are cleared so data from before IDLE does not mix with samples
        // taken after re-registration.
        accelSamples.clear()
        selfStepTimes.clear()
        resetStepFilter()
    }

    /** 注册显著运动触发器，失败时记录日志。 */
    private fun armSignificantMotion() {
        val sensor = significantMotion ?: return
        if (significantArmed) return
        val ok = runCatching { sensorManager.requestTriggerSensor(triggerListener, sensor) }
            .onFailure { LogUtils.eTag(TAG, it) }
            .getOrDefault(false)
        significantArmed = ok
        if (!ok) {
            LogUtils.dTag(TAG, "显著运动传感器注册失败，保持连续采样")
        }
    }

    /** 按需注册或释放硬件步数传感器。 */
    fun updateStepCounter(enable: Boolean) {
        // Without a step detector nothing changes. stepSensorActive stays false, so self-step
        // hints keep being emitted.
        val sensor = stepCounter ?: return
        if (enable && !stepSensorActive) {
            val ok = runCatching {
                sensorManager.registerListener(
                    this,
                    sensor,
                    SensorManager.SENSOR_DELAY_NORMAL,
                    config.sensorBatchLatencyUs,
                    handler
                )
            }.onFailure { LogUtils.dTag(TAG, "步数传感器注册失败：${it.message}") }
                .getOrDefault(false)
            stepSensorActive = ok
            // Throttle timestamps are cleared whenever the hint source switches between hardware
            // and self steps.
            if (stepSensorActive) hintThrottle.clearTimestamps()
        } else if (!enable && stepSensorActive) {
            sensorManager.unregisterListener(this, sensor)
            stepSensorActive = false
            hardwareStepTimes.clear()
            hintThrottle.clearTimestamps()
        }
    }

    fun startCollection(enableStepCounter: Boolean): Boolean {
        if (collecting) return true
        if (accelerometer == null) {
            LogUtils.dTag(TAG, "设备没有加速度计，无法判定运动状态")
            return false
        }
        collecting = true
        mode = MotionMode.BURST
        lastActivityMs = SystemClock.elapsedRealtime()
        nextProbeMs = 0L
        burstEndMs = 0L
        // The block's result is the Boolean returned by postDelayed, or false if the accelerometer
        // could not be registered.
        val started = runCatching {
            if (!registerAccelerometer()) return@runCatching false
            updateStepCounter(enableStepCounter)
            armSignificantMotion()
            handler.postDelayed(periodicProbe, config.tickIntervalMs)
        }.onFailure { LogUtils.eTag(TAG, it) }.getOrDefault(false)
        if (!started) {
            // collecting is already true at this point, so stopCollection can undo any partial
            // registration.
            stopCollection()
            return false
        }
        LogUtils.dTag(
            TAG,
            "采集启动，加速度计=${accelerometer != null}，步数传感器=${stepCounter != null}，显著运动=${significantMotion != null}"
        )
        return true
    }

    fun stopCollection() {
        if (!collecting) return
        collecting = false
        handler.removeCallbacks(periodicProbe)
        runCatching { significantMotion?.let { sensorManager.cancelTriggerSensor(triggerListener, it) } }
            .onFailure { LogUtils.eTag(TAG, it) }
        significantArmed = false
        // Unregisters every sensor held by this listener in one call. The trigger sensor is
        // cancelled separately above.
        runCatching { sensorManager.unregisterListener(this) }.onFailure { LogUtils.eTag(TAG, it) }
        accelRegistered = false
        stepSensorActive = false
        accelSamples.clear()
        hardwareStepTimes.clear()
        selfStepTimes.clear()
        resetStepFilter()
        hintThrottle.reset()
        cadence = 0f
        cadenceReliable = false
        cadenceTimestamp = 0L
        nextProbeMs = 0L
        burstEndMs = 0L
        mode = MotionMode.BURST
    }

    private fun buildFeatures(): MotionFeature {
        val now = SystemClock.elapsedRealtime()
        trimAccelSamples(now)
        trimTimestamps(hardwareStepTimes, now)
        trimTimestamps(selfStepTimes, now)

        val hardCadence = cadenceOf(hardwareStepTimes)
        val selfCadence = cadenceOf(selfStepTimes)
        // Speed counts only if it was marked reliable and updated within speedValidityMs.
        val speedValid = cadenceReliable && (now - cadenceTimestamp) <= config.speedValidityMs

        return MotionFeature(
            accelStd = computeAccelStdDev(),
            cadenceSpm = if (hardCadence > 0f) hardCadence else selfCadence,
            speedMps = cadence,
            speedValid = speedValid,
            timestamp = now,
            selfCadenceSpm = selfCadence
        )
    }

    private fun evaluateState(feature: MotionFeature) {
        if (!collecting) return
        val now = SystemClock.elapsedRealtime()
        if (mode == MotionMode.IDLE) {
            // 无显著运动可触发时，按低频周期探测兜底。
            if (!canWakeOnMotion() && now >= nextProbeMs) startPeriodicProbe(now)
            return
        }

        if (burstEndMs > 0L) {
            // 正在周期探测：发现运动则保持连续采样；探测期满则进入空闲。
            val moving = feature.accelStd > config.stillStdMax ||
                feature.cadenceSpm >= config.noStepCadence ||
                (feature.speedValid && feature.speedMps > config.stillSpeedMax) ||
                shouldKeepAccelerometer()
            if (moving) {
                lastActivityMs = now
                burstEndMs = 0L
                LogUtils.dTag(TAG, "周期探测发现运动，保持连续采样")
            } else if (now >= burstEndMs) {
                enterIdle(now)
            }
            return
        }

        // Example: with burstDurationMs 30000 and last activity at 100000, a tick at 130001 enters
        // IDLE unless shouldKeepAccelerometer returns true.
        val stillTooLong = now - lastActivityMs > config.burstDurationMs
        if (stillTooLong && !shouldKeepAccelerometer()) enterIdle(now)
    }

    fun updateCadence(cadenceSpm: Float, reliable: Boolean) {
        // NaN, infinite or negative input is stored as 0 and is never marked reliable.
        cadence = cadenceSpm.takeIf { it.isFinite() && it >= 0f } ?: 0f
        cadenceReliable = reliable && cadenceSpm.isFinite() && cadenceSpm >= 0f
        cadenceTimestamp = SystemClock.elapsedRealtime()
    }

    private fun computeAccelStdDev(): Float {
        // With fewer than 10 samples this returns 0, which evaluateState treats like stillness.
        if (accelSamples.size < MIN_SAMPLE_COUNT) return 0f
        var sum = 0.0
        accelSamples.forEach { sum += it.magnitude }
        val mean = sum / accelSamples.size
        var variance = 0.0
        accelSamples.forEach {
            val delta = it.magnitude - mean
            variance += delta * delta
        }
        // Population standard deviation (divided by n). Example: five magnitudes of 9 and five of
        // 11 give a mean of 10, a variance of 1, and a result of 1.
        return sqrt(variance / accelSamples.size).toFloat()
    }

    private fun trimAccelSamples(now: Long) {
        // Removes old samples by age first, then drops the oldest until at most 400 remain.
        while (accelSamples.isNotEmpty() && now - accelSamples.first().timestamp > config.accelWindowMs) {
            accelSamples.removeFirst()
        }
        while (accelSamples.size > MAX_ACCEL_SAMPLES) accelSamples.removeFirst()
    }

    private fun trimTimestamps(queue: ArrayDeque<Long>, now: Long) {
        while (queue.isNotEmpty() && now - queue.first() > config.cadenceWindowMs) queue.removeFirst()
    }

    private fun cadenceOf(times: ArrayDeque<Long>): Float {
        if (times.size < 2) return 0f
        val span = times.last() - times.first()
        if (span <= 0L) return 0f
        // Counts intervals rather than steps. Example: 5 timestamps spanning 2000 ms give 4 ×
        // 60000 / 2000 = 120 steps per minute.
        return (times.size - 1) * 60_000f / span
    }

    private fun resetStepFilter() = stepDetector.reset()

    /** 由加速度计峰值检测自算步数。 */
    private fun recordSelfStep(magnitude: Float, timestamp: Long) {
        // update returns true when the magnitude stream completes a step peak.
        if (stepDetector.update(magnitude, timestamp)) {
            selfStepTimes.addLast(timestamp)
            trimTimestamps(selfStepTimes, timestamp)
            lastActivityMs = SystemClock.elapsedRealtime()
            // 仅在硬件步数传感器未启用时上报。
            if (!stepSensorActive) emitMotionHint(timestamp, MotionHint.Source.SELF_STEPS)
        }
    }

    private fun emitMotionHint(timestamp: Long, source: MotionHint.Source) {
        val nowRealtime = SystemClock.elapsedRealtime()
        // The limiter receives both the event timestamp and the current realtime, and decides
        // whether this hint is passed on.
        if (hintThrottle.tryAcquire(timestamp, nowRealtime)) {
            onMotionHint(MotionHint(source, timestamp))
        }
    }

    /** 切回连续采样。注册失败时不切换模式。 */
    private fun resumeContinuous() {
        // If registration fails, mode and timers are left unchanged, so an IDLE collector stays
        // IDLE.
        if (!registerAccelerometer()) {
            LogUtils.dTag(TAG, "加速度计重新注册失败")
            return
        }
        mode = MotionMode.BURST
        lastActivityMs = SystemClock.elapsedRealtime()
        nextProbeMs = 0L
        burstEndMs = 0L
        LogUtils.dTag(TAG, "检测到运动，切回连续采样")
    }

    private fun resumeIfIdle() {
        // Used for hardware step events. In BURST mode, only lastActivityMs needs updating, and
        // the caller does that.
        if (mode == MotionMode.IDLE) resumeContinuous()
    }

    fun hasAccelerometer(): Boolean = accelerometer != null

    fun hasSignificantMotion(): Boolean = significantMotion != null

    fun hasStepCounter(): Boolean = stepCounter != null

    /**
     * False when the device lacks the sensor, or when re-arming after a trigger failed.
     */
    private fun canWakeOnMotion(): Boolean = hasSignificantMotion() && significantArmed

    private fun enterIdle(now: Long) {
        mode = MotionMode.IDLE
        // Releasing the accelerometer also clears samples, self steps and the peak detector.
        stopAccelerometer()
        burstEndMs = 0L
        if (canWakeOnMotion()) {
            // 显著运动传感器会唤醒我们，无需周期探测。
            nextProbeMs = 0L
        } else {
            // Example: with fallbackProbeIntervalMs 60000, entering IDLE at 10000 schedules a
            // probe at 70000.
            nextProbeMs = now + config.fallbackProbeIntervalMs
        }
        LogUtils.dTag(
            TAG,
            if (canWakeOnMotion()) "无运动迹象，进入低功耗待唤醒" else "无低功耗唤醒传感器，进入周期探测待机"
        )
    }

    private fun startPeriodicProbe(now: Long) {
        if (!registerAccelerometer()) {
            // On failure the collector stays in IDLE and retries after another fallback interval.
            nextProbeMs = now + config.fallbackProbeIntervalMs
            LogUtils.dTag(TAG, "周期探测启动失败，等待下次重试")
            return
        }
        mode = MotionMode.BURST
        // lastActivityMs is left unchanged. Later ticks either find movement and clear burstEndMs,
        // or return to IDLE once this time passes. Example: a probe at 70000 with
        // fallbackProbeDurationMs 5000 ends at 75000.
        burstEndMs = now + config.fallbackProbeDurationMs
        LogUtils.dTag(TAG, "开始低功耗周期探测")
    }

    /**
     * Timestamp is in milliseconds. Magnitude is the Euclidean norm of the three accelerometer
     * axes.
     */
    private data class AccelSample(
        val timestamp: Long,
        val magnitude: Float
    )
}
