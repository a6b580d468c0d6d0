package com.solnevik.watcher.utils

import com.baidu.mapapi.model.LatLng
import com.solnevik.watcher.ext.wgs84ToBd09

/**
 * Device (WGS84) coordinates to the map's BD09 coordinates.
 */
object CoordinateConverter {
    fun convert(latLng: LatLng): LatLng = latLng.wgs84ToBd09()

    fun toBd09(latLng: LatLng): LatLng = latLng.wgs84ToBd09()

    fun wgs2BD09(latLng: LatLng): LatLng = latLng.wgs84ToBd09()
}
