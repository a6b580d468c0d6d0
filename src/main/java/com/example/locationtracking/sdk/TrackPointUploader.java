/*
 * Contract that sends a list of LocationPoint values and returns a TrackPointUploadResult, and may
 * throw IOException.
 */
package com.example.locationtracking.sdk;

import java.io.IOException;
import java.util.List;

import app.location.track.LocationPoint;

import org.jetbrains.annotations.NotNull;

public interface TrackPointUploader {
    @NotNull
    TrackPointUploadResult upload(@NotNull List<LocationPoint> points) throws IOException;
}
