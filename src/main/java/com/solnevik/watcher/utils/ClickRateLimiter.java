/*
 * Counts rapid consecutive calls in static fields that every caller shares. A call that arrives
 * within interval milliseconds of the previous one adds to the count and fires onLimitReached when
 * the count hits maxCallCount. A slower call restarts the count at 1 and fires onIntervalReset.
 * throttle$default passes null for callbacks that were left out.
 */
package com.solnevik.watcher.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 点击频率限制器
 * 在指定时间间隔内统计连续调用次数
 *
 * <p>可以配置时间间隔和最大调用次数</p>
 */
public final class ClickRateLimiter {

    /**
     * 记录上一次调用的时间戳
     */
    public static long lastCallTime = 0;

    /**
     * 记录在当前时间间隔内的调用次数
     */
    public static long callCount = 0;

    /**
     * Every instance shares the static counters, so all throttle calls in the process feed one
     * count whatever interval each passes.
     */
    @NotNull
    public static final ClickRateLimiter INSTANCE = new ClickRateLimiter();

    /**
     * 节流函数，用于控制在指定时间间隔内，限制调用最大次数。
     *
     * @param interval         时间间隔，单位为 毫秒
     * @param maxCallCount     最多调用次数
     * @param onLimitReached   达到限制调用次数后的回调方法
     * @param onIntervalReset  间隔切换时的回调方法（当距离上次执行时间间隔超过interval时）
     */
    public final void throttle(long interval, int maxCallCount, @Nullable Function0<Unit> onLimitReached, @Nullable Function0<Unit> onIntervalReset) {
        // 获取当前系统时间戳
        long currentTime = System.currentTimeMillis();

        // 检查当前时间与上次调用时间的差值是否小于指定的时间间隔
        if (currentTime - lastCallTime < interval) {
            // 当前时间与上次调用时间的差值小于时间间隔，则认为是频繁调用
            callCount++;
            // With interval 500 and maxCallCount 3, calls at 0, 200 and 400 ms give counts 1, 2
            // and 3. The third call fires onLimitReached and zeroes the count, so a fourth at 600
            // ms starts again at 1 without onIntervalReset.
            if (callCount >= maxCallCount) {
                callCount = 0; // 重置调用次数
                if (onLimitReached != null) {
                    onLimitReached.invoke(); // 达到最大调用次数后执行回调
                }
            }
        } else {
            // 当前时间与上次调用时间的差值大于等于时间间隔，则认为是新的调用
            callCount = 1; // 重置调用次数为1
            if (onIntervalReset != null) {
                onIntervalReset.invoke(); // 间隔切换时执行回调
            }
        }

        // Updated on every call, so the interval is measured between consecutive calls, not from
        // the start of a burst; calls arriving steadily 400 ms apart with interval 500 never
        // reset.
        lastCallTime = currentTime; // 更新上次调用时间
    }

    /**
     * 带默认参数的入口：mask 中第 4、8 位表示对应回调取默认值 null
     */
    public static void throttle$default(ClickRateLimiter limiter, long interval, int maxCallCount, Function0 onLimitReached,
            Function0 onIntervalReset, int mask, Object marker) {
        // A mask of 12 sets both bits and passes null for both callbacks; a mask of 4 keeps only
        // onIntervalReset.
        limiter.throttle(interval, maxCallCount, (mask & 4) != 0 ? null : onLimitReached, (mask & 8) != 0 ? null : onIntervalReset);
    }

}
