// Stand-in for the Baidu location SDK, which no registry serves: fixes come from Android's LocationManager (GPS and network providers).
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static volatile boolean agreePrivacy;
    private static volatile String key;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(BDLocation.from(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** Like the SDK, a client cannot be built before the user agreed to the privacy policy. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("LocationClient: privacy policy not agreed");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static void setKey(String apiKey) {
        key = apiKey;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (started) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        started = true;
        long interval = Math.max(option.getScanSpan(), 1000);
        try {
            if (option.getLocationMode() != LocationClientOption.LocationMode.Battery_Saving
                    && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, androidListener, Looper.getMainLooper());
            }
            if (option.getLocationMode() != LocationClientOption.LocationMode.Device_Sensors
                    && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0f, androidListener, Looper.getMainLooper());
            }
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) deliver(BDLocation.from(last));
        } catch (SecurityException e) {
            // No location permission: report a failed fix, as the SDK does.
            for (BDAbstractLocationListener l : listeners) {
                l.onLocDiagnosticMessage(BDLocation.TypeServerError, 1, "location permission missing");
                l.onReceiveLocation(new BDLocation());
            }
        }
    }

    public synchronized void stop() {
        if (!started) return;
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(androidListener);
    }

    public void restart() {
        stop();
        start();
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
    }
}
