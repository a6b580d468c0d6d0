// Stand-in for the Baidu map SDK, which no registry serves: the options an overlay is built from.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    abstract Overlay createOverlay();
}
