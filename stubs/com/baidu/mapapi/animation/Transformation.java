// Stand-in for the Baidu map SDK, which no registry serves: moves a marker along the given points.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {
    private final LatLng[] points;

    public Transformation(LatLng... points) {
        if (points == null || points.length == 0) {
            throw new IllegalArgumentException("Transformation needs at least one point");
        }
        this.points = points.clone();
    }

    @Override
    protected void apply(Marker marker, float fraction) {
        if (points.length == 1) {
            marker.setPosition(points[0]);
            return;
        }
        float scaled = Math.max(0f, Math.min(1f, fraction)) * (points.length - 1);
        int index = Math.min((int) scaled, points.length - 2);
        float t = scaled - index;
        LatLng from = points[index];
        LatLng to = points[index + 1];
        marker.setPosition(new LatLng(
                from.latitude + (to.latitude - from.latitude) * t,
                from.longitude + (to.longitude - from.longitude) * t));
    }
}
