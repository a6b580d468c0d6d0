/*
 * Returns true once three strictly increasing timestamps, each within ten seconds of now, fall
 * within a ten-second span, then refuses for sixty seconds. tryAcquire and reset share the queue,
 * the last timestamp and the block deadline.
 */
package motion;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.ArrayDeque;

public final class SlidingWindowLimiter {
    private static final long WINDOW_SIZE_MS = 10_000;
    private static final long COOLDOWN_MS = 60_000;
    private static final int THRESHOLD = 3;

    @NotNull
    public final ArrayDeque<Long> timestamps = new ArrayDeque<>();
    public long lastTimestamp = -1;
    public long blockedUntil = 0;

    // Returns true once THRESHOLD increasing timestamps fall within the window, then blocks for COOLDOWN_MS.
    public boolean tryAcquire(long timestamp, long nowMs) {
        if (timestamp < 0 || timestamp > nowMs || nowMs - timestamp > WINDOW_SIZE_MS) return false;
        if (timestamp <= lastTimestamp) return false;
        lastTimestamp = timestamp;

        // lastTimestamp is already updated here, so events rejected during cooldown still raise
        // the ordering floor.
        if (nowMs < blockedUntil) return false;

        // With 1,000 and 5,000 queued, a timestamp of 12,000 evicts 1,000 (11,000 > 10,000) and
        // keeps 5,000.
        while (!timestamps.isEmpty() && (timestamp - timestamps.first()) > WINDOW_SIZE_MS) {
            timestamps.removeFirst();
        }

        timestamps.addLast(timestamp);

        if (timestamps.size() >= THRESHOLD) {
            timestamps.clear();
            blockedUntil = nowMs + COOLDOWN_MS;
            return true;
        }

        return false;
    }

    public void reset() {
        timestamps.clear();
        lastTimestamp = -1;
        blockedUntil = 0;
    }

    public final void clearTimestamps() {
        this.timestamps.clear();
    }
}
