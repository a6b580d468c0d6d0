package baidulocation

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** GCJ-02 (the Baidu SDK's "gcj02" results) back to WGS84, as Android's Location carries it. */
internal object CoordinateConverter {
    data class Point(val latitude: Double, val longitude: Double)

    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /** WGS84 of a GCJ-02 point; outside China the two coincide. Refined a few rounds so the error stays under a centimetre. */
    fun gcj02ToWgs84(latitude: Double, longitude: Double): Point {
        if (outOfChina(latitude, longitude)) return Point(latitude, longitude)
        var lat = latitude
        var lng = longitude
        repeat(3) {
            val shifted = wgs84ToGcj02(lat, lng)
            lat -= shifted.latitude - latitude
            lng -= shifted.longitude - longitude
        }
        return Point(lat, lng)
    }

    private fun wgs84ToGcj02(lat: Double, lng: Double): Point {
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return Point(lat + dLat, lng + dLng)
    }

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
}
