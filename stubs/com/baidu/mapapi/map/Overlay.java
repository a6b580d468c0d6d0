// Stand-in for the Baidu map SDK, which no registry serves: something drawn on a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;
    private boolean removed;

    void init(OverlayOptions options, BaiduMap map) {
        this.map = map;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.extraInfo = options.extraInfo;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (map != null) map.removeOverlay(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    void changed() {
        if (map != null && !removed) map.invalidate();
    }
}
