package com.example.locationtracking.sdk

/** A permission or setting tracking needs (FINE_LOCATION) or works better with (the others). */
enum class LocationTrackingRequirement {
    FINE_LOCATION,
    BACKGROUND_LOCATION,
    ACTIVITY_RECOGNITION,
    NOTIFICATIONS,
}
