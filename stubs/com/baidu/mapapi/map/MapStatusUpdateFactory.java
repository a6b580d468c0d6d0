// Stand-in for the Baidu map SDK, which no registry serves: builds camera changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus current, int w, int h) {
                return status.mergeInto(current);
            }
        };
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return newMapStatus(new MapStatus.Builder().target(target).build());
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, float zoom) {
        return newMapStatus(new MapStatus.Builder().target(target).zoom(zoom).build());
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return newMapStatus(new MapStatus.Builder().zoom(zoom).build());
    }

    /** Centres the bounds and zooms so that they fit in an area of width x height pixels. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus current, int w, int h) {
                LatLng ne = CoordUtil.ll2mc(bounds.northeast);
                LatLng sw = CoordUtil.ll2mc(bounds.southwest);
                double spanX = Math.abs(ne.longitude - sw.longitude);
                double spanY = Math.abs(ne.latitude - sw.latitude);
                float zoom = current.zoom;
                if (spanX > 0 || spanY > 0) {
                    // At zoom 18 one pixel is one Mercator metre; each level halves that.
                    double fit = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE,
                            spanY > 0 ? height / spanY : Double.MAX_VALUE);
                    zoom = (float) (18 + Math.log(fit) / Math.log(2));
                }
                LatLng center = CoordUtil.mc2ll(new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2));
                return new MapStatus(center, null, zoom, current.rotate, current.overlook);
            }
        };
    }
}
