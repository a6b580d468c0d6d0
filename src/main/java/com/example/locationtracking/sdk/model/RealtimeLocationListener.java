/*
 * Callback contract that receives a RealtimeLocation through onLocationChanged.
 */
package com.example.locationtracking.sdk.model;

import org.jetbrains.annotations.NotNull;

public interface RealtimeLocationListener {
    void onLocationChanged(@NotNull RealtimeLocation location);
}
