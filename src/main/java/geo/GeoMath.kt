package geo

import com.example.locationtracking.core.model.GeoSample
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Distances and bearings on the WGS-84 sphere (mean earth radius), coordinates in degrees.
 */
object GeoMath {
    const val EARTH_RADIUS_METERS: Double = 6_371_008.8

    /** Great-circle distance in metres. */
    fun haversineMeters(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double {
        val phi1 = Math.toRadians(latitude1)
        val phi2 = Math.toRadians(latitude2)
        val dPhi = Math.toRadians(latitude2 - latitude1)
        val dLambda = Math.toRadians(longitude2 - longitude1)
        val a = sin(dPhi / 2) * sin(dPhi / 2) + cos(phi1) * cos(phi2) * sin(dLambda / 2) * sin(dLambda / 2)
        return 2 * EARTH_RADIUS_METERS * atan2(sqrt(a), sqrt(1 - a))
    }

    fun coordinateDistanceMeters(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double =
        haversineMeters(latitude1, longitude1, latitude2, longitude2)

    fun distanceMeters(from: GeoSample, to: GeoSample): Double =
        haversineMeters(from.latitude, from.longitude, to.latitude, to.longitude)

    /** Initial bearing from [from] to [to], degrees clockwise from north in [0, 360). */
    fun initialBearing(from: GeoSample, to: GeoSample): Double {
        val phi1 = Math.toRadians(from.latitude)
        val phi2 = Math.toRadians(to.latitude)
        val dLambda = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLambda) * cos(phi2)
        val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(dLambda)
        return (Math.toDegrees(atan2(y, x)) + 360.0) % 360.0
    }

    fun clamp(value: Double, minimum: Double, maximum: Double): Double = value.coerceIn(minimum, maximum)

    /** Finite latitude in [-90, 90] and longitude in [-180, 180]. */
    fun isValidCoordinate(latitude: Double, longitude: Double): Boolean =
        latitude.isFinite() && longitude.isFinite() && latitude in -90.0..90.0 && longitude in -180.0..180.0

    /** A valid coordinate other than (0, 0), which providers report when they have no fix. */
    fun isNonZeroCoordinate(latitude: Double, longitude: Double): Boolean =
        isValidCoordinate(latitude, longitude) && !(latitude == 0.0 && longitude == 0.0)
}

/** [GeoMath.isNonZeroCoordinate] with this value as the latitude. */
fun Double.isNonZeroCoordinate(longitude: Double): Boolean = GeoMath.isNonZeroCoordinate(this, longitude)
