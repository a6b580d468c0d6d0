// Stand-in for the Baidu map SDK, which no registry serves: how a polyline's width is measured.
package com.baidu.mapapi.map;

public enum WidthType {
    PixelWidth, DpWidth
}
