package com.example.locationtracking.sdk;

import jm.l_2;

public final class LocationTrackingStartPolicy {
    @l_2
    public static final LocationTrackingStartPolicy INSTANCE = new LocationTrackingStartPolicy();

    /**
     * Returns true only when alreadyRunning is false, so a running service gets no second start
     * dispatch.
     */
    public final boolean shouldDispatchServiceStart(boolean alreadyRunning) {
        return !alreadyRunning;
    }
}
