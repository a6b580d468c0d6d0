/*
 * Callback contract that receives a LocationTrackingSnapshot whenever onStateChanged is invoked.
 */
package com.example.locationtracking.sdk;

import com.example.locationtracking.sdk.model.LocationTrackingSnapshot;

import org.jetbrains.annotations.NotNull;

public interface LocationTrackingListener {
    void onStateChanged(@NotNull LocationTrackingSnapshot snapshot);
}
