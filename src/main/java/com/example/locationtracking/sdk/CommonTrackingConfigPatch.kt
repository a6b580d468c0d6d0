/*
 * Merges a set of optional tracking-threshold overrides onto a complete CommonTrackingConfig.
 * Every field is nullable and defaults to null, which means "keep the base value". resolve first
 * checks the range of the sampling and distance-filter overrides that are set. It then builds a
 * new config, taking each non-null override and otherwise the matching field of base. Callers set
 * only the fields they want to change and call resolve, optionally passing a base other than a
 * default-constructed CommonTrackingConfig.
 */
package com.example.locationtracking.sdk

/**
 * Because every parameter defaults to null, an empty patch leaves every field of the resolved
 * config equal to the field in base.
 */
data class CommonTrackingConfigPatch(
    val maybeWindowMillis: Long? = null,
    val maybeP80RadiusMeters: Double? = null,
    val confirmedWindowMillis: Long? = null,
    val confirmedMaxRadiusMeters: Double? = null,
    val movementRadiusMeters: Double? = null,
    val movementPointCount: Int? = null,
    val movementSpeedMetersPerSecond: Double? = null,
    val stationaryConfirmedDurationMillis: Long? = null,
    val deepStationaryDurationMillis: Long? = null,
    val stationaryConfirmedDistanceFilterMeters: Double? = null,
    val stationaryKeepAliveDistanceFilterMeters: Double? = null,
    val arrivalMinimumPointCount: Int? = null,
    val arrivalMinimumDurationMillis: Long? = null,
    val departureMinimumPointCount: Int? = null,
    val departureMinimumDistanceIncreaseMeters: Double? = null,
    val departureGraceDurationMillis: Long? = null,
    val lowSpeedSamplingIntervalMillis: Long? = null,
    val lowSpeedSamplingDistanceMeters: Double? = null,
    val highSpeedSamplingIntervalMillis: Long? = null,
    val highSpeedSamplingDistanceMeters: Double? = null
) {
    /**
     * All checks run before the config is built, so any out-of-range override throws
     * IllegalArgumentException and no config is returned. A null field skips its check.
     */
    internal fun resolve(base: CommonTrackingConfig = CommonTrackingConfig()): CommonTrackingConfig {
        // Distance filters may be zero but not negative. NaN also fails here, because NaN >= 0.0
        // is false.
        stationaryConfirmedDistanceFilterMeters?.let { value ->
            require(value >= 0.0)
        }
        stationaryKeepAliveDistanceFilterMeters?.let { value ->
            require(value >= 0.0)
        }
        // Sampling intervals must be strictly positive: 0L throws, while 1L passes.
        lowSpeedSamplingIntervalMillis?.let { value ->
            require(value > 0L)
        }
        // Sampling distances accept 0.0 and reject negatives, the same rule as the distance
        // filters above.
        lowSpeedSamplingDistanceMeters?.let { value ->
            require(value >= 0.0)
        }
        // This uses the same strict-positive rule as the low-speed interval.
        highSpeedSamplingIntervalMillis?.let { value ->
            require(value > 0L)
        }
        highSpeedSamplingDistanceMeters?.let { value ->
            require(value >= 0.0)
        }
        // Each Elvis operator picks the override when it is non-null. For example,
        // movementPointCount = 5 over a base of 3 yields 5, and null yields 3. Values taken from
        // base are not checked here, so they carry through as they are.
        return CommonTrackingConfig(
            maybeWindowMillis = maybeWindowMillis ?: base.maybeWindowMillis,
            maybeP80RadiusMeters = maybeP80RadiusMeters ?: base.maybeP80RadiusMeters,
            confirmedWindowMillis = confirmedWindowMillis ?: base.confirmedWindowMillis,
            confirmedMaxRadiusMeters = confirmedMaxRadiusMeters ?: base.confirmedMaxRadiusMeters,
            movementRadiusMeters = movementRadiusMeters ?: base.movementRadiusMeters,
            movementPointCount = movementPointCount ?: base.movementPointCount,
            movementSpeedMetersPerSecond = movementSpeedMetersPerSecond ?: base.movementSpeedMetersPerSecond,
            stationaryConfirmedDurationMillis = stationaryConfirmedDurationMillis ?: base.stationaryConfirmedDurationMillis,
            deepStationaryDurationMillis = deepStationaryDurationMillis ?: base.deepStationaryDurationMillis,
            stationaryConfirmedDistanceFilterMeters = stationaryConfirmedDistanceFilterMeters ?: base.stationaryConfirmedDistanceFilterMeters,
            stationaryKeepAliveDistanceFilterMeters = stationaryKeepAliveDistanceFilterMeters ?: base.stationaryKeepAliveDistanceFilterMeters,
            arrivalMinimumPointCount = arrivalMinimumPointCount ?: base.arrivalMinimumPointCount,
            arrivalMinimumDurationMillis = arrivalMinimumDurationMillis ?: base.arrivalMinimumDurationMillis,
            departureMinimumPointCount = departureMinimumPointCount ?: base.departureMinimumPointCount,
            departureMinimumDistanceIncreaseMeters = departureMinimumDistanceIncreaseMeters ?: base.departureMinimumDistanceIncreaseMeters,
            departureGraceDurationMillis = departureGraceDurationMillis ?: base.departureGraceDurationMillis,
            lowSpeedSamplingIntervalMillis = lowSpeedSamplingIntervalMillis ?: base.lowSpeedSamplingIntervalMillis,
            lowSpeedSamplingDistanceMeters = lowSpeedSamplingDistanceMeters ?: base.lowSpeedSamplingDistanceMeters,
            highSpeedSamplingIntervalMillis = highSpeedSamplingIntervalMillis ?: base.highSpeedSamplingIntervalMillis,
            highSpeedSamplingDistanceMeters = highSpeedSamplingDistanceMeters ?: base.highSpeedSamplingDistanceMeters
        )
    }

}
