/*
 * Stateless singleton that allows dispatching a service start only when the service is not already
 * running.
 */
package com.example.locationtracking.sdk;

import org.jetbrains.annotations.NotNull;

public final class LocationTrackingStartPolicy {
    @NotNull
    public static final LocationTrackingStartPolicy INSTANCE = new LocationTrackingStartPolicy();

    public final boolean shouldDispatchServiceStart(boolean alreadyRunning) {
        return !alreadyRunning;
    }
}
