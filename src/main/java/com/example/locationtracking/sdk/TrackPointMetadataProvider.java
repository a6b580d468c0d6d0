/*
 * Contract that builds a string-to-string metadata map from a TrackPointCaptureContext.
 */
package com.example.locationtracking.sdk;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface TrackPointMetadataProvider {
    @NotNull
    Map<String, String> capture(@NotNull TrackPointCaptureContext context);
}
