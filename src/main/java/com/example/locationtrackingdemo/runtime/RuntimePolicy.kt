/*
 * Builds the runtime's detection settings. forPreset picks StationaryConfig defaults by preset,
 * and forPresetWithCommon overlays SDK common values onto that base. trackingConfigFrom maps the
 * common arrival and departure values onto a TrackingConfig.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.sdk.CommonTrackingConfig
import com.example.locationtracking.sdk.TrackingPolicyPreset
import app.tracking2.TrackingConfig
import stationary.StationaryConfig

data class RuntimePolicy(
    val stationaryDetectionConfig: StationaryConfig,
) {
    companion object {
        /** Maps a preset to its stationary detection defaults. */
        fun forPreset(preset: TrackingPolicyPreset): RuntimePolicy =
            when (preset) {
                // The when expression must cover every preset, so a new preset will not compile
                // until it is mapped here.
                TrackingPolicyPreset.PRODUCTION -> RuntimePolicy(StationaryConfig())
                TrackingPolicyPreset.DEMO -> RuntimePolicy(StationaryConfig.defaults)
            }

        /** Applies SDK-mapped limits while retaining preset-only shape factors. */
        fun forPresetWithCommon(
            preset: TrackingPolicyPreset,
            common: CommonTrackingConfig,
        ): RuntimePolicy {
            // The preset base supplies seven fields the common config does not provide: minSpeed,
            // speedFactor, gapThresholdMeters, driftMeters, accuracyMeters, maxSpeed and
            // timeoutSec. The other seven come from common.
            val base = forPreset(preset).stationaryDetectionConfig
            return RuntimePolicy(
                StationaryConfig(
                    windowMillis = common.maybeWindowMillis,
                    minDistanceMeters = common.maybeP80RadiusMeters,
                    minSpeed = base.minSpeed,
                    speedFactor = base.speedFactor,
                    maxGapMillis = common.confirmedWindowMillis,
                    gapThresholdMeters = base.gapThresholdMeters,
                    radiusMeters = common.confirmedMaxRadiusMeters,
                    driftMeters = base.driftMeters,
                    accuracyMeters = base.accuracyMeters,
                    sampleIntervalSec = common.movementRadiusMeters,
                    ratio =
                        common.movementSpeedMetersPerSecond,
                    minSamples = common.movementPointCount,
                    maxSpeed = base.maxSpeed,
                    timeoutSec = base.timeoutSec,
                ),
            )
        }

        fun trackingConfigFrom(common: CommonTrackingConfig): TrackingConfig {
            // Fields not set below keep the TrackingConfig() defaults.
            val builder = TrackingConfig().toBuilder()
            builder
                .withMinSamples(common.arrivalMinimumPointCount)
                .withAccuracyWindowMillis(common.arrivalMinimumDurationMillis)
                .withMinPoints(common.departureMinimumPointCount)
                .withSmoothingFactor(common.departureMinimumDistanceIncreaseMeters)
                .withRetentionMillis(common.departureGraceDurationMillis)
            return builder.build()
        }
    }
}
