/*
 * Counts steps as peaks in one axis signal after subtracting an EMA baseline. A peak is confirmed
 * one frame late, when the frame before clears the adaptive threshold and the minimum interval,
 * rises above its own predecessor and is not below the current frame. The state covers a single
 * stream, and reset() starts it over.
 */
package motion

import kotlin.math.max

/**
 * 基于单轴分量的峰值计步器：
 * - 用 EMA 维持动态基线，取残差作为该轴分量；
 * - 峰值需超过阈值、满足「峰值帧>峰前一帧且≥峰后一帧」并与上一峰间隔足够才计入；
 * - 基线与跟踪状态可重置。
 */
internal class PeakDetector(private val config: MotionConfig) {

    /** 开始判定峰值前所需的最少帧数 */
    private val minPeakFrames = 2

    private var baseline = 0f
    private var initialized = false
    private var peakTracker = 0f
    private var last1 = 0f
    private var last2 = 0f
    private var frameIndex = 0
    private var lastPeakTime = 0L
    private var maxSinceReset = 0f
    private var lastMaxTime = 0L

    fun reset() {
        baseline = 0f; initialized = false
        peakTracker = 0f; last1 = 0f; last2 = 0f
        frameIndex = 0; lastPeakTime = 0L
        maxSinceReset = 0f; lastMaxTime = 0L
    }

    /**
     * 喂入一帧分量，返回该帧是否构成已确认峰值（候选峰落后一帧）。
     *
     * @param dynamicComponent 当前帧的信号分量
     * @param nowMs 帧时间(ms)
     */
    fun update(dynamicComponent: Float, nowMs: Long): Boolean {
        // 首帧直接作为基线，不做判定
        if (!initialized) {
            initialized = true
            baseline = dynamicComponent
            return false
        }
        // 基线 EMA
        baseline += config.baselineAlpha * (dynamicComponent - baseline)
        // For example, with baseline 1.0, alpha 0.1 and input 2.0, the baseline becomes 1.1 and
        // the residual 0.9.
        val residual = dynamicComponent - baseline

        // 幅值峰跟踪（超时后重置）
        if (residual > maxSinceReset || nowMs - lastMaxTime > config.peakAmplitudeDecayMs) {
            // Negative residuals clamp the tracked maximum to 0.
            maxSinceReset = max(residual, 0f); lastMaxTime = nowMs
        }
        // 自适应阈值：取最小绝对阈值与近期峰值×比例的较大者
        val threshold = max(config.selfStepMinAmplitude, maxSinceReset * config.selfStepAmplitudeRatio)

        var isPeak = false
        // 上一帧（last1）为待确认局部峰；last2 为前驱；到达当前帧后确认峰值
        if (frameIndex >= minPeakFrames &&
            last1 > last2 && last1 >= residual &&
            last1 > threshold &&
            nowMs - lastPeakTime >= config.selfStepMinIntervalMs
        ) {
            // The interval is timed from the confirming frame's time, not from the peak frame's
            // time.
            isPeak = true; lastPeakTime = nowMs
        }

        // 滑动最近两帧
        last2 = last1; last1 = residual; frameIndex++
        return isPeak
    }
}
