/*
 * Reference-counted facade that starts and stops motion-state detection and sends the results to
 * LiveData and listeners. The first start() builds a MotionFeatureCollector and wires it to three
 * things: the arbiter's moving flag, hint dispatch and onFeatureUpdate. It also subscribes to
 * location LiveData, so speed reaches the collector through updateCadence. Each feature frame
 * passes through MotionArbiter.stateFor; a still-to-moving change emits a MOVING_STATE hint, and a
 * changed state is posted and sent to state listeners. Each stop() releases one reference, and
 * only the last one tears down the collector, the location observer and the arbiter, and resets
 * every LiveData.
 */
package motion

import android.Manifest
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.manager.LocationTracker
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 运动状态识别器（门面）。
 *
 * 由引用计数控制采集启停；结果经 [stateLive] / [featureLive] 等 LiveData 分派给各消费者。
 * 采集见 [MotionFeatureCollector]，状态仲裁见 [MotionArbiter]。
 */
class MotionStateDetector internal constructor() {

    companion object {
        const val TAG = "MotionState"

        /**
         * Kotlin's default lazy is synchronized, so the single instance is built once even if
         * several threads call getInstance first.
         */
        private val instanceLazy = lazy { MotionStateDetector() }

        fun getInstance(): MotionStateDetector {
            return instanceLazy.value
        }
    }
    /**
     * Set only between a successful first start and the final stop; the getters below report false
     * while it is null.
     */
    private var engine: MotionFeatureCollector? = null
    private val config = MotionConfig()
    private val calculator = MotionArbiter(config)
    private val stateListeners = CopyOnWriteArrayList<MotionStateListener>()
    private val hintListeners = CopyOnWriteArrayList<MotionHintListener>()
    private val running = AtomicBoolean(false)
    /**
     * Counts start() calls not yet matched by stop(); only the 0→1 step starts collection.
     */
    private val refCount = AtomicInteger(0)
    private var permissionGranted = false

    private val stateLive = MutableLiveData(MotionState.UNKNOWN)

    /** 实时状态，供 UI/其它消费者消费 */
    val stateLiveData: LiveData<MotionState> get() = stateLive
    /** 最近一次特征帧 */
    val featureLive = MutableLiveData(MotionFeature.emptyAt())

    /** 仲裁器当前单帧状态 */
    val stateSnapshotLive = MutableLiveData(MotionState.UNKNOWN)

    /** 当前采样模式 */
    val modeLive = MutableLiveData(MotionMode.BURST)

    val state: MotionState
        get() = stateLive.value ?: MotionState.UNKNOWN

    val isRunning: Boolean
        get() = running.get()

    /** 加速度计是否可用 */
    val isDetecting: Boolean
        get() = engine?.hasAccelerometer() == true

    /** 采集器是否检测到显著运动 */
    val isWalking: Boolean
        get() = engine?.hasSignificantMotion() == true

    /** 活动识别权限是否已授予 */
    val isPermissionGranted: Boolean
        get() = permissionGranted

    /** 步频传感器是否在用 */
    val isStepCounting: Boolean
        get() = engine?.isStepSensorActive == true

    /**
     * 启动识别（引用计数，与 [stop] 配对调用）。
     */
    fun start(): Boolean {
        // For example, a second caller gets 2, so it only re-checks permission and returns the
        // current running flag.
        if (refCount.incrementAndGet() > 1) {
            refreshPermission()
            return running.get()
        }
        if (!running.compareAndSet(false, true)) return true
        permissionGranted = XXPermissions.isGranted(app, Manifest.permission.ACTIVITY_RECOGNITION)
        // An exception from building the collector or from startCollection is logged and handled
        // the same as startCollection returning false.
        val started = runCatching {
            engine = MotionFeatureCollector(
                config,
                { calculator.snapshot().isMoving },
                { hint -> dispatchHint(hint) },
                { feature -> onFeatureUpdate(feature) }
            )
            engine!!.startCollection(permissionGranted)
        }.getOrElse {
            LogUtils.eTag(TAG, it)
            false
        }
        if (started) {
            try {
                // Location is observed only after collection has started; a failure here is logged
                // and does not undo the start.
                LocationTracker.getInstance().locationLiveData.observeForever(locationObserver)
            } catch (t: Throwable) {
                LogUtils.dTag(TAG, "定位速度监听失败：${t.message}")
            }
        } else {
            // On failure, everything is rolled back and the count goes back to zero, so the next
            // start() retries from the beginning.
            runCatching { engine?.stopCollection() }
            engine = null
            running.set(false)
            refCount.set(0)
            return false
        }
        LogUtils.dTag(
            TAG,
            "识别启动，加速度计=${engine?.hasAccelerometer() == true}，步频=$isStepCounting，活动识别权限=$permissionGranted"
        )
        return true
    }

    /** 停止识别（引用计数递减，归零时真正注销） */
    fun stop() {
        // For example, two starts and then one stop leave the count at 1 and return here; the
        // second stop reaches 0 and tears down.
        if (releaseRef() > 0) return
        if (!running.compareAndSet(true, false)) return
        runCatching { engine?.stopCollection() }.onFailure { LogUtils.eTag(TAG, it) }
        engine = null
        try {
            LocationTracker.getInstanceOrNull()?.locationLiveData?.removeObserver(locationObserver)
        } catch (t: Throwable) {
            LogUtils.eTag(TAG, t)
        }
        // The arbiter and all LiveData go back to their initial values so that a later start
        // begins from a clean state; postValue lets this run off the main thread.
        calculator.reset()
        stateLive.postValue(MotionState.UNKNOWN)
        featureLive.postValue(MotionFeature.emptyAt())
        stateSnapshotLive.postValue(MotionState.UNKNOWN)
        modeLive.postValue(MotionMode.BURST)
        LogUtils.dTag(TAG, "识别停止")
    }

    /**
     * This compare-and-set loop decrements without going below zero, so extra stop() calls return
     * 0 and leave the count at 0.
     */
    private fun releaseRef(): Int {
        while (true) {
            val current = refCount.get()
            if (current <= 0) return 0
            val next = current - 1
            if (refCount.compareAndSet(current, next)) return next
        }
    }

    /** 运行中重查活动识别权限，并同步给采集器 */
    fun refreshPermission() {
        val granted = XXPermissions.isGranted(app, Manifest.permission.ACTIVITY_RECOGNITION)
        permissionGranted = granted
        // Passes the new permission to the collector's step counter; this does nothing when the
        // collector is null.
        engine?.updateStepCounter(granted)
    }

    fun registerOnMotionStateChangedListener(listener: MotionStateListener) {
        stateListeners.add(listener)
    }

    fun unregisterOnMotionStateChangedListener(listener: MotionStateListener) {
        stateListeners.remove(listener)
    }

    fun registerOnMotionHintListener(listener: MotionHintListener) {
        // Hint listeners are de-duplicated by addIfAbsent, but state listeners use add, so a
        // listener registered twice is called twice.
        hintListeners.addIfAbsent(listener)
    }

    fun unregisterOnMotionHintListener(listener: MotionHintListener) {
        hintListeners.remove(listener)
    }

    /** 特征帧处理：更新状态 → 同步 LiveData → 状态变化时分派 */
    internal fun onFeatureUpdate(feature: MotionFeature) {
        // 静止→活动跳变时立即发出提示
        val wasMoving = calculator.snapshot().isMoving
        // The moving flag is read before stateFor advances the arbiter, so the check compares the
        // previous frame with the current one.
        val snapshot = calculator.stateFor(feature)
        if (!wasMoving && snapshot.isMoving) {
            dispatchHint(motion.MotionHint(
                motion.MotionHint.Source.MOVING_STATE,
                SystemClock.elapsedRealtime()
            ))
        }
        featureLive.postValue(feature)
        // This receives the arbiter's single-frame state, which can differ from the arbitrated
        // snapshot that goes to stateLive.
        stateSnapshotLive.postValue(calculator.currentState())
        // The mode is posted only when it differs from the value LiveData already holds.
        engine?.let { if (modeLive.value != it.mode) modeLive.postValue(it.mode) }

        if (this.stateLive.value != snapshot) {
            val previous = this.stateLive.value ?: MotionState.UNKNOWN
            LogUtils.dTag(
                TAG,
                "状态切换:%s->%s,单帧:%s,加速度σ:%.3f,步频:%.1f,自算步频:%.1f,速度:%.2f,速度有效:%s,采样:%s".format(
                    Locale.US, previous.label, snapshot.label, calculator.currentState().label,
                    feature.accelStd, feature.cadenceSpm, feature.selfCadenceSpm, feature.speedMps,
                    feature.speedValid, (engine?.mode ?: MotionMode.BURST).label
                )
            )
            this.stateLive.postValue(snapshot)
            // Listeners run on the thread that delivered the frame, and each exception is logged
            // so that one failing listener does not stop the rest.
            for (listener in stateListeners) {
                try {
                    listener.onStateChanged(snapshot)
                } catch (t: Throwable) {
                    LogUtils.eTag(TAG, t)
                }
            }
        }
    }

    /** 定位速度喂入采集器 */
    private fun onLocation(location: Location?) {
        // 无定位数据时喂入0；定位类型为 61 时速度视为有效
        if (location == null) engine?.updateCadence(0f, false) else engine?.updateCadence(
            location.speed,
            location.locType == 61
        )
    }

    /**
     * Kept as a field so that observeForever and removeObserver get the same instance.
     */
    private val locationObserver = Observer<Location> { onLocation(it) }

    /**
     * Used both by the collector's hint callback and by the still-to-moving check; each listener's
     * exception is logged and skipped.
     */
    private fun dispatchHint(hint: motion.MotionHint) {
        for (listener in hintListeners) {
            try {
                listener.onMotionHint(hint)
            } catch (t: Throwable) {
                LogUtils.eTag(TAG, t)
            }
        }
    }

    fun interface MotionStateListener {
        fun onStateChanged(state: MotionState)
    }

    fun interface MotionHintListener {
        fun onMotionHint(hint: MotionHint)
    }
}
