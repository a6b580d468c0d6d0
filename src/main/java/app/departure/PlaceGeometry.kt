package app.departure

import geo.GeoMath

internal object PlaceGeometry {
    /** Great-circle distance from the place centre to the fix, in metres. */
    fun distanceMeters(place: Place, point: LocationObservation): Double =
        GeoMath.haversineMeters(place.latitude, place.longitude, point.latitude, point.longitude)
}
