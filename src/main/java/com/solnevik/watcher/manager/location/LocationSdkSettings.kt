/*
 * Turns an untyped, possibly null settings map into the tracking SDK's two config objects plus an
 * upload batch size. fromMap pulls the commonConfig and trackingConfig sub-maps through
 * readSection and wraps each in a SettingsSectionReader that holds its section name and the
 * onInvalid callback. It then asks that reader for each field by key, passing the value from a
 * default-built instance as the fallback. readSection is the only code here that calls onInvalid
 * directly.
 */
package com.solnevik.watcher.manager.location

import com.example.locationtracking.sdk.AndroidTrackingConfig
import com.example.locationtracking.sdk.CommonTrackingConfig

/**
 * Immutable bundle of the shared and Android-specific tracking configs and the number of points
 * per upload; every property has a default, so LocationSdkSettings() is the baseline fromMap falls
 * back to.
 */
data class LocationSdkSettings(
    val commonConfig: CommonTrackingConfig = CommonTrackingConfig(),
    val androidConfig: AndroidTrackingConfig = AndroidTrackingConfig(),
    val uploadBatchSize: Int = DEFAULT_UPLOAD_BATCH_SIZE,
) {
    /**
     * Named companion, so its members are reached as LocationSdkSettings.fromMap or through
     * SettingsParser.
     */
    companion object SettingsParser {
        /**
         * Batch size used when neither the constructor nor the trackingConfig section supplies
         * one.
         */
        const val DEFAULT_UPLOAD_BATCH_SIZE: Int = 100

        /**
         * Each field is looked up under a key equal to its own property name, and uploadBatchSize
         * is read from the trackingConfig section, not from the top level of raw.
         */
        fun fromMap(
            raw: Map<String, Any?>?,
            onInvalid: (String) -> Unit = {},
        ): LocationSdkSettings {
            // One default instance supplies every fallback, so changing a default in
            // CommonTrackingConfig, AndroidTrackingConfig or DEFAULT_UPLOAD_BATCH_SIZE changes
            // what each key falls back to.
            val defaults = LocationSdkSettings()
            // The local readers shadow the property names: commonConfig here is a reader over the
            // raw section, not a CommonTrackingConfig. If raw is null, lacks the key or holds a
            // non-map there, the reader gets a null section.
            val commonConfig =
                SettingsSectionReader(readSection(raw, "commonConfig", onInvalid), "commonConfig", onInvalid)
            // The Android config lives under the key trackingConfig, not androidConfig, and that
            // name is also handed to the reader.
            val androidConfig =
                SettingsSectionReader(readSection(raw, "trackingConfig", onInvalid), "trackingConfig", onInvalid)
            // copy replaces all three properties, so the result equals a fresh construction;
            // departureGraceDurationMillis is the one millisecond field read with getLong instead
            // of getPositiveLong, and highAccuracySmallestDisplacementMeters is read as a Float.
            return defaults.copy(
                commonConfig =
                    CommonTrackingConfig(
                        maybeWindowMillis =
                            commonConfig.getPositiveLong(
                                "maybeWindowMillis",
                                defaults.commonConfig.maybeWindowMillis,
                            ),
                        maybeP80RadiusMeters =
                            commonConfig.getDouble(
                                "maybeP80RadiusMeters",
                                defaults.commonConfig.maybeP80RadiusMeters,
                            ),
                        confirmedWindowMillis =
                            commonConfig.getPositiveLong(
                                "confirmedWindowMillis",
                                defaults.commonConfig.confirmedWindowMillis,
                            ),
                        confirmedMaxRadiusMeters =
                            commonConfig.getDouble(
                                "confirmedMaxRadiusMeters",
                                defaults.commonConfig.confirmedMaxRadiusMeters,
                            ),
                        movementRadiusMeters =
                            commonConfig.getDouble(
                                "movementRadiusMeters",
                                defaults.commonConfig.movementRadiusMeters,
                            ),
                        movementPointCount =
                            commonConfig.getInt(
                                "movementPointCount",
                                defaults.commonConfig.movementPointCount,
                            ),
                        movementSpeedMetersPerSecond =
                            commonConfig.getDouble(
                                "movementSpeedMetersPerSecond",
                                defaults.commonConfig.movementSpeedMetersPerSecond,
                            ),
                        stationaryConfirmedDurationMillis =
                            commonConfig.getPositiveLong(
                                "stationaryConfirmedDurationMillis",
                                defaults.commonConfig.stationaryConfirmedDurationMillis,
                            ),
                        deepStationaryDurationMillis =
                            commonConfig.getPositiveLong(
                                "deepStationaryDurationMillis",
                                defaults.commonConfig.deepStationaryDurationMillis,
                            ),
                        stationaryConfirmedDistanceFilterMeters =
                            commonConfig.getDouble(
                                "stationaryConfirmedDistanceFilterMeters",
                                defaults.commonConfig.stationaryConfirmedDistanceFilterMeters,
                            ),
                        stationaryKeepAliveDistanceFilterMeters =
                            commonConfig.getDouble(
                                "stationaryKeepAliveDistanceFilterMeters",
                                defaults.commonConfig.stationaryKeepAliveDistanceFilterMeters,
                            ),
                        arrivalMinimumPointCount =
                            commonConfig.getInt(
                                "arrivalMinimumPointCount",
                                defaults.commonConfig.arrivalMinimumPointCount,
                            ),
                        arrivalMinimumDurationMillis =
                            commonConfig.getPositiveLong(
                                "arrivalMinimumDurationMillis",
                                defaults.commonConfig.arrivalMinimumDurationMillis,
                            ),
                        departureMinimumPointCount =
                            commonConfig.getInt(
                                "departureMinimumPointCount",
                                defaults.commonConfig.departureMinimumPointCount,
                            ),
                        departureMinimumDistanceIncreaseMeters =
                            commonConfig.getDouble(
                                "departureMinimumDistanceIncreaseMeters",
                                defaults.commonConfig.departureMinimumDistanceIncreaseMeters,
                            ),
                        departureGraceDurationMillis =
                            commonConfig.getLong(
                                "departureGraceDurationMillis",
                                defaults.commonConfig.departureGraceDurationMillis,
                            ),
                        lowSpeedSamplingIntervalMillis =
                            commonConfig.getPositiveLong(
                                "lowSpeedSamplingIntervalMillis",
                                defaults.commonConfig.lowSpeedSamplingIntervalMillis,
                            ),
                        lowSpeedSamplingDistanceMeters =
                            commonConfig.getDouble(
                                "lowSpeedSamplingDistanceMeters",
                                defaults.commonConfig.lowSpeedSamplingDistanceMeters,
                            ),
                        highSpeedSamplingIntervalMillis =
                            commonConfig.getPositiveLong(
                                "highSpeedSamplingIntervalMillis",
                                defaults.commonConfig.highSpeedSamplingIntervalMillis,
                            ),
                        highSpeedSamplingDistanceMeters =
                            commonConfig.getDouble(
                                "highSpeedSamplingDistanceMeters",
                                defaults.commonConfig.highSpeedSamplingDistanceMeters,
                            ),
                    ),
                androidConfig =
                    AndroidTrackingConfig(
                        vendorProviderEnabled =
                            androidConfig.getBoolean(
                                "vendorProviderEnabled",
                                defaults.androidConfig.vendorProviderEnabled,
                            ),
                        debugLogging =
                            androidConfig.getBoolean(
                                "debugLogging",
                                defaults.androidConfig.debugLogging,
                            ),
                        highAccuracyIntervalMillis =
                            androidConfig.getPositiveLong(
                                "highAccuracyIntervalMillis",
                                defaults.androidConfig.highAccuracyIntervalMillis,
                            ),
                        highAccuracySmallestDisplacementMeters =
                            androidConfig.getFloat(
                                "highAccuracySmallestDisplacementMeters",
                                defaults.androidConfig.highAccuracySmallestDisplacementMeters,
                            ),
                        stationaryConfirmedIntervalMillis =
                            androidConfig.getPositiveLong(
                                "stationaryConfirmedIntervalMillis",
                                defaults.androidConfig.stationaryConfirmedIntervalMillis,
                            ),
                    ),
                uploadBatchSize =
                    androidConfig.getInt("uploadBatchSize", defaults.uploadBatchSize),
            )
        }

        // Returns the nested map under the key; reports the key when the value is present but not a map.
        fun readSection(
            raw: Map<String, Any?>?,
            key: String,
            onInvalid: (String) -> Unit,
        ): Map<*, *>? {
            // A null raw map, a missing key and an explicit null value all return null without
            // calling onInvalid, so absence is not reported.
            val value = raw?.get(key) ?: return null
            // Any Map passes the cast whatever its key and value types; anything else, such as the
            // string "fast" or a list, is reported by its key and yields null.
            return value as? Map<*, *> ?: run {
                // The report happens before returning null, so parsing goes on with that section
                // absent.
                onInvalid(key)
                null
            }
        }
    }
}
