@file:JvmName("CoordinateExt")

package com.solnevik.watcher.ext

import com.baidu.mapapi.model.LatLng
import com.solnevik.watcher.bean.Location
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

// ---- coordinates (WGS-84, GCJ-02 and Baidu's BD-09) ----

private const val EARTH_A = 6378245.0
private const val EARTH_EE = 0.00669342162296594323
private const val X_PI = PI * 3000.0 / 180.0

private fun outOfChina(lat: Double, lng: Double) = lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271

private fun transformLat(x: Double, y: Double): Double {
    var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
    ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
    return ret
}

private fun transformLng(x: Double, y: Double): Double {
    var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
    ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
    return ret
}

/** WGS-84 to GCJ-02 offset (none outside China). */
private fun gcjOffset(lat: Double, lng: Double): Pair<Double, Double> {
    if (outOfChina(lat, lng)) return 0.0 to 0.0
    var dLat = transformLat(lng - 105.0, lat - 35.0)
    var dLng = transformLng(lng - 105.0, lat - 35.0)
    val radLat = lat / 180.0 * PI
    var magic = sin(radLat)
    magic = 1 - EARTH_EE * magic * magic
    val sqrtMagic = sqrt(magic)
    dLat = dLat * 180.0 / (EARTH_A * (1 - EARTH_EE) / (magic * sqrtMagic) * PI)
    dLng = dLng * 180.0 / (EARTH_A / sqrtMagic * cos(radLat) * PI)
    return dLat to dLng
}

fun LatLng.wgs84ToBd09(): LatLng {
    val (dLat, dLng) = gcjOffset(latitude, longitude)
    val x = longitude + dLng
    val y = latitude + dLat
    val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
    val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
    return LatLng(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
}

fun LatLng.bd09ToWgs84(): LatLng {
    val x = longitude - 0.0065
    val y = latitude - 0.006
    val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
    val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
    val gcjLng = z * cos(theta)
    val gcjLat = z * sin(theta)
    val (dLat, dLng) = gcjOffset(gcjLat, gcjLng)
    return LatLng(gcjLat - dLat, gcjLng - dLng)
}

/** Centre of Beijing, BD-09. */
fun beijingCenter(): LatLng = LatLng(39.915119, 116.403963)

/** Centre of Chongqing, BD-09. */
fun chongqingCenter(): LatLng = LatLng(29.568996, 106.557165)

/** Where the map starts when no position is known yet (Beijing, WGS-84). */
fun defaultLocation(): Location = beijingCenter().bd09ToWgs84().let { Location(lat = it.latitude, lng = it.longitude) }

fun Location.toLatLng(): LatLng = LatLng(lat, lng)

@JvmName("isValidLatLng")
fun isValid(latLng: LatLng?): Boolean =
    latLng != null && !(latLng.latitude == 0.0 && latLng.longitude == 0.0) && abs(latLng.latitude) <= 90 && abs(latLng.longitude) <= 180

fun LatLng?.isValid(): Boolean = isValid(this)

/** Great-circle distance in metres. */
fun LatLng.distanceTo(other: LatLng): Double {
    val r = 6371008.8
    val dLat = Math.toRadians(other.latitude - latitude)
    val dLng = Math.toRadians(other.longitude - longitude)
    val h = sin(dLat / 2) * sin(dLat / 2) +
        cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLng / 2) * sin(dLng / 2)
    return 2 * r * atan2(sqrt(h), sqrt(1 - h))
}

@JvmName("distanceBetween")
fun distanceTo(from: LatLng, to: LatLng): Double = from.distanceTo(to)
