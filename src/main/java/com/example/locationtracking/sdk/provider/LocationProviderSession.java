/*
 * Session contract: applyProfile takes a LocationSamplingProfile and returns a boolean, and stop
 * takes nothing.
 */
package com.example.locationtracking.sdk.provider;

import com.example.locationtracking.sdk.model.LocationSamplingProfile;

import org.jetbrains.annotations.NotNull;

public interface LocationProviderSession {
    boolean applyProfile(@NotNull LocationSamplingProfile profile);

    void stop();
}
