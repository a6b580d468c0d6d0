/*
 * Returns a new Android LocationRequest.Builder seeded with the given update interval in
 * milliseconds.
 */
package com.example.locationtrackingdemo.service;

import android.location.LocationRequest;

public final class LocationRequestFactory {
public static LocationRequest.Builder createBuilder(long updateIntervalMillis) {
    return new LocationRequest.Builder(updateIntervalMillis);
}
}
