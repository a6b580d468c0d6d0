// Stand-in for the Baidu map SDK, which no registry serves: keeps the overlays, camera and listeners a MapView shows (no tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface onMapGestureListener {
        boolean onMapDoubleTouch(Point point, MapStatus status);

        boolean onMapTwoClick(Point point1, Point point2, MapStatus status);

        boolean onMapKneading(Point point1, Point point2, MapStatus status);

        boolean onMapOverLooking(Point point1, Point point2, MapStatus status);

        boolean onMapScroll(Point point1, Point point2, MapStatus status);

        boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), null, 12f, 0f, 0f);
    private float minZoom = 4f;
    private float maxZoom = 21f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean loaded;

    OnMapLoadedCallback loadedCallback;
    OnMarkerClickListener markerClickListener;
    OnPolylineClickListener polylineClickListener;
    OnMapTouchListener touchListener;
    OnMapStatusChangeListener statusChangeListener;
    onMapGestureListener gestureListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.createOverlay();
        overlay.init(options, this);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public void clear() {
        List<Overlay> all = new ArrayList<>(overlays);
        overlays.clear();
        for (Overlay overlay : all) overlay.remove();
        invalidate();
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    /** The overlays in drawing order (lowest zIndex first). */
    List<Overlay> overlaysByZIndex() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return sorted;
    }

    void invalidate() {
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    /** The approval number of the map data; this stand-in shows no map data, so there is none. */
    public String getMapApprovalNumber() {
        return null;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        if (min > max) return;
        maxZoom = max;
        minZoom = min;
        status = clamp(status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    private void changeStatus(MapStatusUpdate update, int reason) {
        if (update == null) return;
        status = clamp(update.applyTo(status, view.getWidth(), view.getHeight()));
        invalidate();
        final MapStatus now = status;
        main.post(() -> {
            OnMapStatusChangeListener l = statusChangeListener;
            if (l == null) return;
            l.onMapStatusChangeStart(now);
            l.onMapStatusChangeStart(now, reason);
            l.onMapStatusChange(now);
            l.onMapStatusChangeFinish(now);
        });
    }

    /** Moves the camera by a drag of (dx, dy) pixels, as a user gesture does. */
    void scrollBy(float dx, float dy) {
        double scale = Math.pow(2, status.zoom - 18);
        LatLng mc = CoordUtil.ll2mc(status.target);
        LatLng target = CoordUtil.mc2ll(new LatLng(mc.latitude - dy / scale, mc.longitude + dx / scale));
        status = new MapStatus(target, status.targetScreen, status.zoom, status.rotate, status.overlook);
        invalidate();
    }

    void zoomBy(float delta) {
        status = clamp(new MapStatus(status.target, status.targetScreen, status.zoom + delta, status.rotate, status.overlook));
        invalidate();
    }

    private MapStatus clamp(MapStatus s) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, s.zoom));
        return zoom == s.zoom ? s : new MapStatus(s.target, s.targetScreen, zoom, s.rotate, s.overlook);
    }

    /** Screen position (pixels in the view) of a BD09 coordinate under the current camera. */
    PointF toScreen(LatLng point) {
        double scale = Math.pow(2, status.zoom - 18);
        LatLng mc = CoordUtil.ll2mc(point);
        LatLng center = CoordUtil.ll2mc(status.target);
        float cx = status.targetScreen != null ? status.targetScreen.x : view.getWidth() / 2f;
        float cy = status.targetScreen != null ? status.targetScreen.y : view.getHeight() / 2f;
        return new PointF((float) (cx + (mc.longitude - center.longitude) * scale),
                (float) (cy - (mc.latitude - center.latitude) * scale));
    }

    void onLaidOut() {
        if (loaded) return;
        loaded = true;
        main.post(() -> {
            if (loadedCallback != null) loadedCallback.onMapLoaded();
        });
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setOnMapGestureListener(onMapGestureListener listener) {
        this.gestureListener = listener;
    }

    void destroy() {
        clear();
        loadedCallback = null;
        markerClickListener = null;
        polylineClickListener = null;
        touchListener = null;
        statusChangeListener = null;
        gestureListener = null;
    }
}
