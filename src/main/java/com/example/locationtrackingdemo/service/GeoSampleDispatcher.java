/*
 * Builds a GeoSample from raw fix values and returns whether a new FixFilter accepts it, with the
 * filter's clock pinned to the caller's elapsed time.
 */
package com.example.locationtrackingdemo.service;

import com.example.locationtracking.core.model.GeoSample;

import locationfilter.FixFilter;

public final class GeoSampleDispatcher {

    public static final boolean dispatch(
        double latitude,
        double longitude,
        boolean hasAccuracy,
        double accuracyMeters,
        long speedElapsedMillis,
        long currentElapsedMillis
    ) {
        // When hasAccuracy is false, the accuracy is passed as -1.0; the optional fields stay
        // null.
        GeoSample sample = new GeoSample(
            latitude,
            longitude,
            null,
            hasAccuracy ? accuracyMeters : -1.0,
            null,
            null,
            null,
            speedElapsedMillis,
            null
        );
        // The clock lambda returns the given currentElapsedMillis on every call, so the filter
        // sees a fixed time.
        FixFilter filter = new FixFilter(() -> currentElapsedMillis(currentElapsedMillis));
        return filter.isAccepted(sample);
    }

    public static final long currentElapsedMillis(long value) {
        return value;
    }
}
