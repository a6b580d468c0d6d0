// Stand-in for the Baidu map SDK, which no registry serves: a marker kept on the map (position, icon, anchor, moves).
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    float rotate;
    int xOffset;
    int yOffset;
    private Animation animation;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.xOffset = options.xOffset;
        this.yOffset = options.yOffset;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("marker's position can not be null");
        this.position = position;
        changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        changed();
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set last on this marker (a Transformation moves it along its points). */
    public void startAnimation() {
        if (animation != null) animation.start(this);
    }

    public void cancelAnimation() {
        if (animation != null) animation.cancel();
    }

    @Override
    public void remove() {
        cancelAnimation();
        super.remove();
    }
}
