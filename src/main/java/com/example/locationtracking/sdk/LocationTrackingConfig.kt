/*
 * Gathers all the settings the host app passes to the SDK into one immutable data class. Every
 * parameter has a default, and Java callers get overloads that drop trailing parameters. By
 * default every eligibility check returns true and the preset is PRODUCTION.
 */
package com.example.locationtracking.sdk

import com.example.locationtracking.sdk.provider.LocationProviderPlugin

/**
 * 接入方传入的 SDK 配置。
 */
data class LocationTrackingConfig @JvmOverloads constructor(
    val commonTrackingConfig: CommonTrackingConfig = CommonTrackingConfig(),
    val androidTrackingConfig: AndroidTrackingConfig = AndroidTrackingConfig(),
    val trackPointUploader: TrackPointUploader? = null,
    val trackingEligibility: TrackingEligibility = TrackingEligibility { true },
    val backendUrl: String = "",
    val backendToken: String = "",
    val locationProviderPlugin: LocationProviderPlugin? = null,
    val trackingPolicyPreset: TrackingPolicyPreset = TrackingPolicyPreset.PRODUCTION,
    val trackPointMetadataProvider: TrackPointMetadataProvider? = null,
    val notification: LocationNotificationConfig = LocationNotificationConfig(),
    val enableBootRecovery: Boolean = true,
    val debugLogging: Boolean = false,
    val forceHighAccuracyForStationary: Boolean = false,
    val databaseCleanupPolicy: DatabaseCleanupPolicy = DatabaseCleanupPolicy(),
    val backendUserId: Long = 0L,
    val uploadBatchSize: Int = 100,
    val preserveProviderPoiName: Boolean = false
) {
    init {
        // Runs on every construction, copy() included, so uploadBatchSize 0 or -5 throws
        // IllegalArgumentException with this message, while 1 passes.
        require(uploadBatchSize > 0) { "uploadBatchSize 必须大于 0" }
    }
}
