/*
 * Decides which tracking profiles count as stationary and whether a sampling session has reached
 * its two-hour window and must restart.
 */
package com.example.locationtrackingdemo.service;

import com.example.locationtrackingdemo.runtime.TrackingProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * 采样会话的轮换判断
 */
public final class SessionPolicy {

    /**
     * Two minutes, 120000 ms.
     */
    public static final long minIntervalMs = 2 * 60_000L;

    /**
     * Two hours, 7200000 ms: the session age at which a refresh is required.
     */
    public static final long sessionWindowMs = 2 * 60 * 60_000L;

    @NotNull
    public static final SessionPolicy INSTANCE = new SessionPolicy();

    /*
     * 除 MOVING 和 DRIVING 以外的配置档位均视为静止态, 配置档位为 null 时也视为静止态.
     */
    public final boolean isStationary(@Nullable TrackingProfile trackingProfile) {
        if (trackingProfile == null) return true;
        switch (trackingProfile) {
            case MOVING:
            case DRIVING:
                return false;
            default:
                return true;
        }
    }

    /*
     * 无会话、会话起点无效或距会话起点达到会话窗口时长时需要重新开启会话.
     */
    public final boolean shouldRefreshSession(
        boolean hasSessionStart,
        long effectiveSessionStartMs,
        long nowMs
    ) {
        // A missing or negative start falls through to true. For example, start 1000 and now
        // 7201000 give an age of 7200000, which is not below the window, so the session refreshes.
        if (hasSessionStart && effectiveSessionStartMs >= 0) {
            if (nowMs - effectiveSessionStartMs < sessionWindowMs) {
                return false;
            }
        }
        return true;
    }
}
