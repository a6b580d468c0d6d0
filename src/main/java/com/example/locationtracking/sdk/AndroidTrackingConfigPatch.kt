/*
 * Applies a partial update onto a full AndroidTrackingConfig. resolve checks each supplied field
 * against the same bounds the full config enforces. It then builds a new config that takes each
 * non-null patch field and uses the base value for the rest.
 */
package com.example.locationtracking.sdk

/**
 * A partial Android configuration update.
 *
 * Fields left as `null` keep the value of the base configuration.
 */
public data class AndroidTrackingConfigPatch(
    public val vendorProviderEnabled: Boolean? = null,
    public val debugLogging: Boolean? = null,
    public val highAccuracyIntervalMillis: Long? = null,
    public val highAccuracySmallestDisplacementMeters: Float? = null,
    public val stationaryConfirmedIntervalMillis: Long? = null,
    public val stationaryConfirmedSmallestDisplacementMeters: Float? = null
) {
    /**
     * The base defaults to a fresh AndroidTrackingConfig, so an empty patch resolves to the
     * defaults. For example, a patch with only highAccuracyIntervalMillis = 2_000 over the
     * defaults gives 2_000 ms and leaves stationaryConfirmedIntervalMillis at 60_000.
     */
    internal fun resolve(base: AndroidTrackingConfig = AndroidTrackingConfig()):
        AndroidTrackingConfig {
        // These checks make an invalid patch fail on the patch's own value before any config is
        // built. A zero interval throws IllegalArgumentException even when the base is valid.
        require(highAccuracyIntervalMillis == null || highAccuracyIntervalMillis > 0)
        require(
            stationaryConfirmedIntervalMillis == null ||
                stationaryConfirmedIntervalMillis > 0
        )
        require(
            highAccuracySmallestDisplacementMeters == null ||
                highAccuracySmallestDisplacementMeters >= 0f
        )
        require(
            stationaryConfirmedSmallestDisplacementMeters == null ||
                stationaryConfirmedSmallestDisplacementMeters >= 0f
        )
        return AndroidTrackingConfig(
            vendorProviderEnabled = vendorProviderEnabled
                ?: base.vendorProviderEnabled,
            debugLogging = debugLogging ?: base.debugLogging,
            highAccuracyIntervalMillis = highAccuracyIntervalMillis
                ?: base.highAccuracyIntervalMillis,
            highAccuracySmallestDisplacementMeters =
                highAccuracySmallestDisplacementMeters
                    ?: base.highAccuracySmallestDisplacementMeters,
            stationaryConfirmedIntervalMillis = stationaryConfirmedIntervalMillis
                ?: base.stationaryConfirmedIntervalMillis,
            stationaryConfirmedSmallestDisplacementMeters =
                stationaryConfirmedSmallestDisplacementMeters
                    ?: base.stationaryConfirmedSmallestDisplacementMeters
        )
    }
}
