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
                // PRODUCTION takes the StationaryConfig constructor defaults, while DEMO takes the
                // FACTORY defaults.
                TrackingPolicyPreset.PRODUCTION -> RuntimePolicy(StationaryConfig())
                TrackingPolicyPreset.DEMO -> RuntimePolicy(StationaryConfig.FACTORY.defaults)
            }

        /** Applies SDK-mapped limits while retaining preset-only shape factors. */
        fun forPresetWithCommon(
            preset: TrackingPolicyPreset,
            common: CommonTrackingConfig,
        ): RuntimePolicy {
            // Fields fed from common override the preset. All other fields are copied from this
            // base, so they follow the preset alone.
            val base = forPreset(preset).stationaryDetectionConfig
            return RuntimePolicy(
                StationaryConfig(
                    rollingOutlierMinDurationMilliseconds = common.maybeWindowMillis,
                    rollingOutlierRadiusMeters = common.maybeP80RadiusMeters,
                    rollingOutlierMinSpeedMetersPerSecond = base.minSpeed,
                    rollingOutlierSpeedRadiusFactor = base.speedFactor,
                    reanchorMinConfirmMilliseconds = common.confirmedWindowMillis,
                    reanchorMaxQualifyingDisplacementMeters = base.gapThresholdMeters,
                    reanchorMaxConfirmRadiusMeters = common.confirmedMaxRadiusMeters,
                    reanchorMaxFurthestUsRadiusIncreaseMeters = base.driftMeters,
                    reanchorFixQualityAccuracyThresholdMeters = base.accuracyMeters,
                    reanchorRollingOutlierClearRadiusMeters = common.movementRadiusMeters,
                    reanchorRollingOutlierClearSpeedMetersPerSecond =
                        common.movementSpeedMetersPerSecond,
                    reanchorRollingOutlierClearCount = common.movementPointCount,
                    lowSpeedRealFixMetersPerSecond = base.maxSpeed,
                    maxSpeedClampMetersPerSecond = base.timeoutSec,
                ),
            )
        }

        /**
         * Fields not set here keep the values of a default TrackingConfig.
         */
        fun trackingConfigFrom(common: CommonTrackingConfig): TrackingConfig {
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
