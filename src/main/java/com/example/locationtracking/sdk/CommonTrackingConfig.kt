/*
 * Holds the tuning values for location tracking, each with a default, and checks them when built,
 * so any instance that exists has passed every check in init. Defaults written as minutes times
 * 60_000L are milliseconds, for example 3 * 60_000L = 180000.
 */
package com.example.locationtracking.sdk

/**
 * As a data class, copy goes through the primary constructor, so a copied config with a changed
 * value is checked by init again.
 */
data class CommonTrackingConfig(
    val maybeWindowMillis: Long = 3 * 60_000L,
    val maybeP80RadiusMeters: Double = 80.0,
    val confirmedWindowMillis: Long = 8 * 60_000L,
    val confirmedMaxRadiusMeters: Double = 150.0,
    val movementRadiusMeters: Double = 120.0,
    val movementPointCount: Int = 3,
    val movementSpeedMetersPerSecond: Double = 1.0,
    val stationaryConfirmedDurationMillis: Long = 8 * 60_000L,
    val deepStationaryDurationMillis: Long = 30 * 60_000L,
    val stationaryConfirmedDistanceFilterMeters: Double = 30.0,
    val stationaryKeepAliveDistanceFilterMeters: Double = 50.0,
    val arrivalMinimumPointCount: Int = 3,
    val arrivalMinimumDurationMillis: Long = 5 * 60_000L,
    val departureMinimumPointCount: Int = 3,
    val departureMinimumDistanceIncreaseMeters: Double = 30.0,
    val departureGraceDurationMillis: Long = 5 * 60_000L,
    val lowSpeedSamplingIntervalMillis: Long = 10_000L,
    val lowSpeedSamplingDistanceMeters: Double = 10.0,
    val highSpeedSamplingIntervalMillis: Long = 5_000L,
    val highSpeedSamplingDistanceMeters: Double = 30.0
) {
    /**
     * Each require throws IllegalArgumentException at the first value that fails, naming no field.
     */
    init {
        require(maybeWindowMillis > 0L)
        // A NaN distance fails a ">= 0.0" check and is rejected, while zero passes.
        require(maybeP80RadiusMeters >= 0.0)
        require(confirmedWindowMillis > 0L)
        require(confirmedMaxRadiusMeters >= 0.0)
        require(movementRadiusMeters >= 0.0)
        // All three point counts must be at least one.
        require(movementPointCount > 0)
        require(movementSpeedMetersPerSecond >= 0.0)
        require(stationaryConfirmedDurationMillis > 0L)
        require(deepStationaryDurationMillis > 0L)
        require(stationaryConfirmedDistanceFilterMeters >= 0.0)
        require(stationaryKeepAliveDistanceFilterMeters >= 0.0)
        require(arrivalMinimumPointCount > 0)
        require(arrivalMinimumDurationMillis > 0L)
        require(departureMinimumPointCount > 0)
        require(departureMinimumDistanceIncreaseMeters >= 0.0)
        // Among the durations, only this grace period may be zero; every other window and interval
        // must be strictly positive.
        require(departureGraceDurationMillis >= 0L)
        require(lowSpeedSamplingIntervalMillis > 0L)
        require(lowSpeedSamplingDistanceMeters >= 0.0)
        require(highSpeedSamplingIntervalMillis > 0L)
        require(highSpeedSamplingDistanceMeters >= 0.0)
    }
}
