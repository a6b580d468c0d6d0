// Stand-in for the Baidu map SDK, which no registry serves: spherical Mercator projection of BD09 points (metres).
package com.baidu.mapapi.model;

public final class CoordUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    private CoordUtil() {
    }

    /** Mercator point of a BD09 coordinate: x in {@code longitude}, y in {@code latitude}. */
    public static LatLng ll2mc(LatLng point) {
        double x = Math.toRadians(point.longitude) * EARTH_RADIUS;
        double lat = Math.max(-85.05112878, Math.min(85.05112878, point.latitude));
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
        return new LatLng(y, x);
    }

    public static LatLng mc2ll(LatLng point) {
        double lng = Math.toDegrees(point.longitude / EARTH_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.latitude / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }
}
