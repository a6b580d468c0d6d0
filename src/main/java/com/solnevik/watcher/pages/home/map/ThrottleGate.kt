/*
 * Tracks a throttle window whose times are supplied by the caller. start opens the window,
 * remainingTime counts down from duration, and isExpired closes the window once the count reaches
 * zero. While paused, remainingTime reports nothing and stop leaves the gate active. resume
 * restarts the countdown from the given time.
 */
package com.solnevik.watcher.pages.home.map

//节流门控制,状态管理
class ThrottleGate(private val duration: Long = 350) {
    private var active = false
    private var timestamp: Long = 0L
    private var paused: Boolean = false // 暂停标志
    fun start(now: Long) {
        active = true
        timestamp = now
    }
    fun isActive(): Boolean = active
    //更新节流计时器的时间戳:
    fun updateTimestamp(now: Long) {
        if (active) {
            timestamp = now
        }
    }
    fun stop() {
        if(!paused) { // 只有在未暂停时才更改 active 状态
            active = false
        }
    }
    // 设置暂停状态
    fun pause() {
        paused = true
    }
    fun resume(now: Long) {
        paused = false
        timestamp = now // 更新时间戳
    }
    //如果不处于激活状态或暂停状态
    fun remainingTime(now: Long): Long? {
        if (!active || paused) return null // 暂停时返回 null
        // For example, duration 350, timestamp 1000 and now 1200 give 150, while now 1400 gives
        // -50, which is clamped to 0.
        val remaining = duration - (now - timestamp)
        return remaining.coerceAtLeast(0)
    }
    fun isExpired(now: Long): Boolean {
        val remaining = remainingTime(now)
        // This check has a side effect: reaching zero deactivates the gate, so a second call
        // returns false until start runs again.
        if(remaining != null && remaining == 0L){
            active = false
            return true
        }
        return false
    }

    fun reset() {
        paused = false
        active = false
        timestamp = 0L
    }
}
