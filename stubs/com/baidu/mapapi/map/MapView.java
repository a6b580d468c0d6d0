// Stand-in for the Baidu map SDK, which no registry serves: a plain view that draws the markers and lines of its BaiduMap on a flat background (no tiles) and turns touches into the map's gestures and clicks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {
    private static final String KEY_LAT = "baidu_map_lat";
    private static final String KEY_LNG = "baidu_map_lng";
    private static final String KEY_ZOOM = "baidu_map_zoom";

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean scrolling;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestures = new GestureDetector(context, new GestureHandler());
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) return;
        MapStatus status = map.getMapStatus();
        outState.putDouble(KEY_LAT, status.target.latitude);
        outState.putDouble(KEY_LNG, status.target.longitude);
        outState.putFloat(KEY_ZOOM, status.zoom);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (right > left && bottom > top) map.onLaidOut();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(0x3B, 0x4A, 0x3A) : Color.rgb(0xEE, 0xEC, 0xE4));
        for (Overlay overlay : map.overlaysByZIndex()) {
            if (!overlay.visible) continue;
            if (overlay instanceof Polyline) drawPolyline(canvas, (Polyline) overlay);
            else if (overlay instanceof Marker) drawMarker(canvas, (Marker) overlay);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        paint.setPathEffect(line.dottedLine && line.textures == null ? new DashPathEffect(new float[]{line.width * 2f, line.width * 2f}, 0) : null);
        PointF last = null;
        for (LatLng point : line.points) {
            PointF p = map.toScreen(point);
            if (last != null) canvas.drawLine(last.x, last.y, p.x, p.y, paint);
            last = p;
        }
        paint.setPathEffect(null);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        Bitmap bitmap = marker.icon != null ? marker.icon.getBitmap() : null;
        if (bitmap == null || bitmap.isRecycled()) return;
        PointF p = map.toScreen(marker.position);
        float left = p.x - marker.anchorX * bitmap.getWidth() + marker.xOffset;
        float top = p.y - marker.anchorY * bitmap.getHeight() + marker.yOffset;
        canvas.save();
        canvas.rotate(-marker.rotate, p.x + marker.xOffset, p.y + marker.yOffset);
        canvas.drawBitmap(bitmap, left, top, null);
        canvas.restore();
    }

    private Marker markerAt(float x, float y) {
        List<Overlay> overlays = map.overlaysByZIndex();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (!(overlay instanceof Marker) || !overlay.visible) continue;
            Marker marker = (Marker) overlay;
            Bitmap bitmap = marker.icon != null ? marker.icon.getBitmap() : null;
            if (bitmap == null) continue;
            PointF p = map.toScreen(marker.position);
            float left = p.x - marker.anchorX * bitmap.getWidth() + marker.xOffset;
            float top = p.y - marker.anchorY * bitmap.getHeight() + marker.yOffset;
            if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight()) return marker;
        }
        return null;
    }

    private Polyline polylineAt(float x, float y) {
        List<Overlay> overlays = map.overlaysByZIndex();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (!(overlay instanceof Polyline) || !overlay.visible || !((Polyline) overlay).clickable) continue;
            Polyline line = (Polyline) overlay;
            float reach = Math.max(line.width / 2f, 20f);
            PointF last = null;
            for (LatLng point : line.points) {
                PointF p = map.toScreen(point);
                if (last != null && distanceToSegment(x, y, last, p) <= reach) return line;
                last = p;
            }
        }
        return null;
    }

    private static float distanceToSegment(float x, float y, PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float lengthSq = dx * dx + dy * dy;
        float t = lengthSq == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / lengthSq));
        float px = a.x + t * dx - x;
        float py = a.y + t * dy - y;
        return (float) Math.sqrt(px * px + py * py);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) map.touchListener.onTouch(event);
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            if (map.statusChangeListener != null) map.statusChangeListener.onMapStatusChangeFinish(map.getMapStatus());
        }
        return handled || isEnabled();
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Marker marker = markerAt(e.getX(), e.getY());
            if (marker != null && map.markerClickListener != null) {
                return map.markerClickListener.onMarkerClick(marker);
            }
            Polyline line = polylineAt(e.getX(), e.getY());
            if (line != null && map.polylineClickListener != null) {
                return map.polylineClickListener.onPolylineClick(line);
            }
            return performClick();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!map.getUiSettings().isScrollGesturesEnabled()) return false;
            BaiduMap.OnMapStatusChangeListener l = map.statusChangeListener;
            if (!scrolling) {
                scrolling = true;
                if (l != null) {
                    l.onMapStatusChangeStart(map.getMapStatus());
                    l.onMapStatusChangeStart(map.getMapStatus(), BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                }
            }
            map.scrollBy(distanceX, distanceY);
            if (map.gestureListener != null) {
                map.gestureListener.onMapScroll(point(e1), point(e2), map.getMapStatus());
            }
            if (l != null) l.onMapStatusChange(map.getMapStatus());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return map.gestureListener != null && map.gestureListener.onMapFling(e2, velocityX, velocityY, map.getMapStatus());
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!map.getUiSettings().isZoomGesturesEnabled()) return false;
            if (map.gestureListener != null && map.gestureListener.onMapDoubleTouch(point(e), map.getMapStatus())) return true;
            map.zoomBy(1f);
            BaiduMap.OnMapStatusChangeListener l = map.statusChangeListener;
            if (l != null) {
                l.onMapStatusChangeStart(map.getMapStatus());
                l.onMapStatusChangeStart(map.getMapStatus(), BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                l.onMapStatusChange(map.getMapStatus());
                l.onMapStatusChangeFinish(map.getMapStatus());
            }
            return true;
        }

        private Point point(MotionEvent e) {
            return e == null ? null : new Point((int) e.getX(), (int) e.getY());
        }
    }
}
