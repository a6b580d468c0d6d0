/*
 * Maps a TrackingProfile to the SDK's LocationSamplingProfile by constant name; valueOf throws
 * IllegalArgumentException if no constant of that name exists.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.sdk.model.LocationSamplingProfile

fun TrackingProfile.toSamplingProfile(): LocationSamplingProfile {
    return LocationSamplingProfile.valueOf(name)
}
