/*
 * Outcomes of a start request: started with warnings, blocked by missing requirements, refused as
 * ineligible for a reason, not initialized, or failed with a message.
 */
package com.example.locationtracking.sdk

sealed class LocationTrackingStartResult {
    data class Started(val warnings: Set<LocationTrackingRequirement>) : LocationTrackingStartResult()
    data class MissingRequirements(val requirements: Set<LocationTrackingRequirement>) : LocationTrackingStartResult()
    data class Ineligible(val reason: LocationTrackingStartReason) : LocationTrackingStartResult()
    object NotInitialized : LocationTrackingStartResult()
    data class Failed(val message: String) : LocationTrackingStartResult()
}
