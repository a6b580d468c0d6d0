// Stand-in for the Baidu map SDK, which no registry serves: a line through points kept on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    int width;
    int color;
    boolean dottedLine;
    boolean clickable;
    List<BitmapDescriptor> textures;

    Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.dottedLine = options.dottedLine;
        this.clickable = options.clickable;
        this.textures = options.textures;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed();
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
