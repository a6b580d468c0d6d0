/*
 * Contract that answers whether tracking may start for a given LocationTrackingStartReason.
 */
package com.example.locationtracking.sdk;

import org.jetbrains.annotations.NotNull;

public interface TrackingEligibility {
    boolean canStart(@NotNull LocationTrackingStartReason reason);
}
