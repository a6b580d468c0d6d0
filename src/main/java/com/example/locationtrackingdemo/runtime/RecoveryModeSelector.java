/*
 * Picks a TrackingProfile from the stationary duration, stepping from high accuracy to GPS
 * recovery, then alternating GPS and network, then network or idle.
 */
package com.example.locationtrackingdemo.runtime;

import org.jetbrains.annotations.NotNull;

public final class RecoveryModeSelector {
    @NotNull
    public static final RecoveryModeSelector INSTANCE = new RecoveryModeSelector();

    @NotNull
    public final TrackingProfile select(long stationaryDurationMillis, boolean fineLocationGranted) {
        if (stationaryDurationMillis < 2 * 60_000L) {
            return TrackingProfile.HIGH_ACCURACY;
        }
        if (stationaryDurationMillis < 10 * 60_000L) {
            return TrackingProfile.MOVING_RECOVERY_GPS;
        }
        if (stationaryDurationMillis < 20 * 60_000L) {
            long cycleMillis = stationaryDurationMillis - 10 * 60_000L;
            // Between 10 and 20 minutes, GPS gets the first 30 seconds of each two-minute cycle:
            // 12.4 minutes is 744000 ms, minus 600000 leaves 144000, mod 120000 gives 24000, under
            // 30000, so GPS.
            boolean allowBriefGps = (cycleMillis % (2 * 60_000L)) < 30_000L;
            return allowBriefGps
                ? TrackingProfile.MOVING_RECOVERY_GPS
                : TrackingProfile.MOVING_RECOVERY_NETWORK;
        }
        // Past 20 minutes, only the fine location permission decides between network and idle.
        return fineLocationGranted
            ? TrackingProfile.MOVING_RECOVERY_NETWORK
            : TrackingProfile.MOVING_RECOVERY_IDLE;
    }
}
