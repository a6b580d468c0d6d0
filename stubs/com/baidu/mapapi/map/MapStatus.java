// Stand-in for the Baidu map SDK, which no registry serves: the camera (centre, zoom, rotation, tilt).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final Point targetScreen;
    public final float zoom;
    public final float rotate;
    public final float overlook;

    // Which fields a Builder set; the others keep the map's current values when applied.
    final boolean hasTarget, hasTargetScreen, hasZoom, hasRotate, hasOverlook;

    MapStatus(LatLng target, Point targetScreen, float zoom, float rotate, float overlook) {
        this(target, targetScreen, zoom, rotate, overlook, true, true, true, true, true);
    }

    private MapStatus(LatLng target, Point targetScreen, float zoom, float rotate, float overlook,
                      boolean hasTarget, boolean hasTargetScreen, boolean hasZoom, boolean hasRotate, boolean hasOverlook) {
        this.target = target;
        this.targetScreen = targetScreen;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.hasTarget = hasTarget;
        this.hasTargetScreen = hasTargetScreen;
        this.hasZoom = hasZoom;
        this.hasRotate = hasRotate;
        this.hasOverlook = hasOverlook;
    }

    MapStatus mergeInto(MapStatus current) {
        return new MapStatus(
                hasTarget ? target : current.target,
                hasTargetScreen ? targetScreen : current.targetScreen,
                hasZoom ? zoom : current.zoom,
                hasRotate ? rotate : current.rotate,
                hasOverlook ? overlook : current.overlook);
    }

    @Override
    public String toString() {
        return "target: " + target + " zoom: " + zoom + " rotate: " + rotate + " overlook: " + overlook
                + " targetScreen: " + targetScreen;
    }

    public static final class Builder {
        private LatLng target;
        private Point targetScreen;
        private float zoom;
        private float rotate;
        private float overlook;
        private boolean hasTarget, hasTargetScreen, hasZoom, hasRotate, hasOverlook;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target(status.target).targetScreen(status.targetScreen).zoom(status.zoom).rotate(status.rotate).overlook(status.overlook);
        }

        public Builder target(LatLng target) {
            this.target = target;
            hasTarget = target != null;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            hasTargetScreen = targetScreen != null;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            hasZoom = true;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            hasRotate = true;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            hasOverlook = true;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, targetScreen, zoom, rotate, overlook,
                    hasTarget, hasTargetScreen, hasZoom, hasRotate, hasOverlook);
        }
    }
}
