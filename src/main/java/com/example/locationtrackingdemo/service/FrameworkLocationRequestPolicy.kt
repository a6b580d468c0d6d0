/*
 * Turns a tracking profile into the interval and minimum displacement for a framework location
 * request. Most profiles read their numbers from AndroidTrackingConfig or CommonTrackingConfig.
 * The keep-alive and deep stationary profiles also depend on the provider, and any other profile
 * falls back to values carried by the profile itself. createClampedRequest reuses createRequest
 * with the GPS provider and tightens the result for moving profiles.
 */
package com.example.locationtrackingdemo.service

import android.location.LocationManager
import com.example.locationtracking.sdk.AndroidTrackingConfig
import com.example.locationtracking.sdk.CommonTrackingConfig
import com.example.locationtrackingdemo.runtime.TrackingProfile

internal object FrameworkLocationRequestPolicy {
    fun createRequest(
        profile: TrackingProfile,
        provider: String,
        config: AndroidTrackingConfig = AndroidTrackingConfig(),
        commonConfig: CommonTrackingConfig = CommonTrackingConfig()
    ): Request {
        // Distances from CommonTrackingConfig are converted with toFloat so every branch yields
        // the same Request shape.
        return when (profile) {
            TrackingProfile.HIGH_ACCURACY -> Request(
                intervalMillis = config.highAccuracyIntervalMillis,
                displacementMeters = config.highAccuracySmallestDisplacementMeters
            )

            TrackingProfile.MOVING -> Request(
                intervalMillis = commonConfig.lowSpeedSamplingIntervalMillis,
                displacementMeters = commonConfig.lowSpeedSamplingDistanceMeters.toFloat()
            )

            TrackingProfile.DRIVING -> Request(
                intervalMillis = commonConfig.highSpeedSamplingIntervalMillis,
                displacementMeters = commonConfig.highSpeedSamplingDistanceMeters.toFloat()
            )

            TrackingProfile.STATIONARY_CONFIRMED -> Request(
                intervalMillis = config.stationaryConfirmedIntervalMillis,
                displacementMeters = commonConfig.stationaryConfirmedDistanceFilterMeters.toFloat()
            )

            // The passive provider only piggybacks on other requests, so a fixed one-minute interval is used for it.
            TrackingProfile.STATIONARY_KEEP_ALIVE,
            TrackingProfile.DEEP_STATIONARY -> Request(
                intervalMillis = if (provider == LocationManager.PASSIVE_PROVIDER) {
                    60_000L
                } else {
                    // Non-passive providers use the profile's own interval, while displacement
                    // comes from the keep-alive distance filter in both cases.
                    profile.intervalMillis
                },
                displacementMeters = commonConfig.stationaryKeepAliveDistanceFilterMeters.toFloat()
            )

            else -> Request(
                intervalMillis = profile.intervalMillis,
                displacementMeters = profile.smallestDisplacementMeters
            )
        }
    }

    // Returns a tighter GPS request (at most 2 s / 5 m) for moving profiles, or null when it would not differ.
    fun createClampedRequest(
        profile: TrackingProfile,
        config: AndroidTrackingConfig = AndroidTrackingConfig(),
        commonConfig: CommonTrackingConfig = CommonTrackingConfig()
    ): Request? {
        if (profile != TrackingProfile.MOVING && profile != TrackingProfile.DRIVING) {
            return null
        }

        val baseRequest = createRequest(
            profile = profile,
            provider = LocationManager.GPS_PROVIDER,
            config = config,
            commonConfig = commonConfig
        )
        // Each field is clamped separately, so a base of 10 000 ms and 3 m becomes 2 000 ms and 3
        // m.
        val clampedRequest = Request(
            intervalMillis = minOf(baseRequest.intervalMillis, 2_000L),
            displacementMeters = minOf(baseRequest.displacementMeters, 5.0f)
        )
        // Request is a data class, so this compares by value: a base already at or below 2 000 ms
        // and 5 m equals its clamp and yields null.
        return clampedRequest.takeIf { it != baseRequest }
    }

    data class Request(
        val intervalMillis: Long,
        val displacementMeters: Float
    )
}
