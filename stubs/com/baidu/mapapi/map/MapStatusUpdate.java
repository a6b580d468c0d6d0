// Stand-in for the Baidu map SDK, which no registry serves: a change to the camera, applied by a BaiduMap.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    /** The camera after this change, for a map of the given size in pixels. */
    abstract MapStatus applyTo(MapStatus current, int mapWidth, int mapHeight);
}
