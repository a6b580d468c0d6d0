/*
 * Drives a shared MotionStateDetector from a test screen: buttons start or stop collection, append
 * a self-check report, or clear the log. A state-change listener is registered in onCreateContent
 * and removed in onDestroy. The LiveData observers are attached in onSetupComplete against this
 * activity's lifecycle. Every observer, button and log append ends in refreshState, which redraws
 * the status text from the detector's current LiveData values and shows the whole log buffer. The
 * collecting flag records whether this page's own start call succeeded, so stop is only called to
 * undo that start.
 */
package com.solnevik.watcher.pages.test

import android.os.Bundle
import androidx.lifecycle.Observer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityTestMotionStateBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import motion.MotionArbiterSelfCheck
import motion.MotionFeature
import motion.MotionMode
import motion.MotionState
import motion.MotionStateDetector

/**
 * 运动状态识别的测试页：展示 [MotionStateDetector] 的状态、特征数据与状态切换日志。
 */
class TestMotionStateActivity :
    BaseFrameActivity<ActivityTestMotionStateBinding>() {

    /**
     * The detector singleton is fetched on first access, which is the listener registration in
     * onCreateContent.
     */
    private val managerLazy = lazy { MotionStateDetector.getInstance() }
    private val manager: MotionStateDetector
        get() = managerLazy.value

    /**
     * The log buffer is shown whole in tvLog; appendLog caps its size by trimming from the front.
     */
    private val logBuilder = StringBuilder()
    /**
     * Each log entry is stamped with the time of day only; Locale.US keeps the digits ASCII.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /** 本页是否持有采集；只有持有时才在停止或销毁时 stop。 */
    private var collecting = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }
        binding.btnStart.setDebouncedClick { requestPermissionAndStart() }
        binding.btnStop.setDebouncedClick { stopCollection() }
        binding.btnSelfCheck.setDebouncedClick { appendLog(MotionArbiterSelfCheck.buildReport()) }
        binding.btnClear.setDebouncedClick {
            // setLength(0) empties the buffer in place; refreshState then blanks tvLog.
            logBuilder.setLength(0)
            refreshState()
        }
        // motionStateListener is a property, so it is initialised at construction and is ready
        // here even though it is declared further down.
        manager.registerOnMotionStateChangedListener(motionStateListener)
        // The device capabilities are logged once, before any collection starts.
        appendLog("设备能力：加速度计=${manager.isDetecting}，步数传感器=${manager.isStepCounting}")
        refreshState()
    }

    override fun onSetupComplete() {
        // All four observers are bound to this lifecycle, so they are removed with the activity,
        // and each one only triggers refreshState.
        manager.stateLiveData.observe(this, stateObserver)
        manager.featureLive.observe(this, sampleObserver)
        manager.stateSnapshotLive.observe(this, singleFrameObserver)
        manager.modeLive.observe(this, sampleStateObserver)
    }

    override fun onDestroy() {
        manager.unregisterOnMotionStateChangedListener(motionStateListener)
        // The detector is stopped only if this page started it.
        if (collecting) manager.stop()
        super.onDestroy()
    }

    /** 状态发生切换时追加一行日志。 */
    private val motionStateListener = MotionStateDetector.MotionStateListener { state ->
        appendLog("状态切换 -> ${state.label}")
    }

    /** 数据变化时只重刷界面，不逐条进日志。 */
    private val stateObserver = Observer<MotionState> { refreshState() }
    private val singleFrameObserver = Observer<MotionState> { refreshState() }
    private val sampleStateObserver = Observer<MotionMode> { refreshState() }
    private val sampleObserver = Observer<MotionFeature> { refreshState() }

    /** 申请活动识别权限，无论是否授予都开始采集。 */
    private fun requestPermissionAndStart() {
        // If the permission is already granted, collection starts without calling
        // refreshPermission.
        if (XXPermissions.isGranted(this, "android.permission.ACTIVITY_RECOGNITION")) {
            startCollection()
            return
        }
        XXPermissions.with(this)
            .permission("android.permission.ACTIVITY_RECOGNITION")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // The detector re-reads the permission result before start, so step counting
                    // can come up in the same session.
                    manager.refreshPermission()
                    startCollection()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    manager.refreshPermission()
                    toast("未授予活动识别权限，步频不可用，只能靠加速度与定位速度判定")
                    startCollection()   // 步频缺席时状态识别仍可工作
                }
            })
    }

    /** 启动采集并记录日志。已在采集时不重复启动。 */
    private fun startCollection() {
        if (collecting) {
            appendLog("页面已持有采集，无需重复启动")
            return
        }
        // When start returns false, collecting stays false, so neither stopCollection nor
        // onDestroy will call stop.
        if (manager.start()) {
            collecting = true
            appendLog("采集已启动，步频=${manager.isStepCounting}")
        } else {
            appendLog("启动失败：设备没有加速度计")
        }
    }

    /** 仅停止本页持有的采集；未持有时忽略。 */
    private fun stopCollection() {
        if (!collecting) {
            appendLog("页面未持有采集，忽略停止")
            return
        }
        // The flag is cleared before stop, so a second press only logs that it was ignored.
        collecting = false
        manager.stop()
        appendLog("采集已停止")
    }

    /** 追加一条带时间戳的日志，日志过长时从头部裁剪。 */
    private fun appendLog(content: String) {
        logBuilder.append('[').append(timeFormat.format(Date())).append("] ")
            .append(content).append('\n')
        // At length 8050, the first 50 characters are deleted, which can cut the oldest line
        // partway through.
        if (logBuilder.length > MAX_LOG_LENGTH) {
            logBuilder.delete(0, logBuilder.length - MAX_LOG_LENGTH)
        }
        refreshState()
    }

    /** 刷新状态栏与日志区域。 */
    private fun refreshState() {
        // Before the first feature arrives, an empty feature fills the numeric fields.
        val feature = manager.featureLive.value ?: MotionFeature.emptyAt()
        binding.tvState.text = buildString {
            append("状态：").append(manager.stateLiveData.value?.label ?: MotionState.UNKNOWN.label)
            append("（单帧判定：")
                .append(manager.stateSnapshotLive.value?.label ?: MotionState.UNKNOWN.label)
                .append("）\n")
            append("运行中：").append(manager.isRunning)
                .append("  采样：")
                .append(if (manager.modeLive.value == MotionMode.IDLE) {
                    MotionMode.IDLE.label
                } else {
                    MotionMode.BURST.label
                })
                .append("  加速度计：").append(if (manager.isDetecting) "有" else "无")
                .append("  步频：").append(if (manager.isStepCounting) "可用" else "不可用")
                .append('\n')
            // Locale.US keeps '.' as the decimal separator; a marker is appended when the speed is
            // flagged invalid.
            append(
                "抖动强度 σ=%.3f m/s²  步频=%.1f spm（自算 %.1f）  速度=%.2f m/s%s"
                    .format(
                        Locale.US,
                        feature.accelStd, feature.cadenceSpm,
                        feature.selfCadenceSpm, feature.speedMps,
                        if (feature.speedValid) "" else "（无效）",
                    )
            )
        }
        binding.tvLog.text = logBuilder.toString()
    }

    companion object {
        /** 日志保留的最大字符数。 */
        private const val MAX_LOG_LENGTH = 8000
    }
}
