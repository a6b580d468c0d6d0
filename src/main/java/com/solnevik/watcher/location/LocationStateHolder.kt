/*
 * Holds the current Baidu location settings as an immutable snapshot and builds a
 * LocationClientOption from it. update replaces the snapshot only when the mode or the scan span
 * changes. It returns the new snapshot, or null when nothing changed, so callers can skip
 * reconfiguring the client.
 */
package com.solnevik.watcher.location

import com.baidu.location.LocationClientOption
import com.baidu.location.LocationClientOption.LocationMode

class LocationStateHolder {
    data class LocationSnapshot(
        val locationMode: LocationMode = LocationMode.Hight_Accuracy,
        val intervalMillis: Int = 2000
    ) {
        val addressType: String
            get() = "all"

        val coordinateType: String
            get() = "bd09ll"

        /**
         * GNSS is turned off only in Battery_Saving mode; every other mode keeps it on.
         */
        val isGnssEnabled: Boolean
            get() = locationMode != LocationMode.Battery_Saving

        fun toClientOption(): LocationClientOption {
            return LocationClientOption().apply {
                setOpenGnss(isGnssEnabled)
                isEnableBeidouMode = true
                firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC
                setLocationMode(locationMode)
                scanSpan = intervalMillis
                disableLocCache = true
                isIgnoreKillProcess = true
                wifiCacheTimeOut = 120_000
                setIsNeedLocationPoiList(true)
                setEnableSimulateGnss(false)
                setIsNeedAddress(true)
                addrType = addressType
                coorType = coordinateType
            }
        }

        override fun toString(): String {
            return "Snapshot(locationMode=$locationMode, scanSpan=$intervalMillis)"
        }
    }

    /**
     * Volatile, so other threads see the latest snapshot. Writes go only through update.
     */
    @Volatile
    var state = LocationSnapshot()
        private set

    val scanIntervalMillis: Int
        get() = state.intervalMillis

    fun update(
        mode: LocationMode,
        scanSpan: Int? = null
    ): LocationSnapshot? {
        // A null scanSpan keeps the current interval. For example, update(Battery_Saving) on the
        // default state yields Battery_Saving at 2000 ms.
        val targetScanSpan = scanSpan ?: state.intervalMillis
        val current = state
        if (current.locationMode == mode && current.intervalMillis == targetScanSpan) {
            return null
        }
        state = current.copy(
            locationMode = mode,
            intervalMillis = targetScanSpan
        )
        return state
    }

}
