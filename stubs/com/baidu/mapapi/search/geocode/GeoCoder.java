// Stand-in for the Baidu map SDK, which no registry serves: geocoding by the platform's android.location.Geocoder. Where the platform finds nothing (no geocoder on the device), a reverse lookup answers with the point's coordinates as its address and a forward lookup finds nothing.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoCoder {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static Geocoder platform;
    private static Context platformApp;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private interface Found {
        void answer(Address address);
    }

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) return false;
        String name = option.address == null ? "" : option.address;
        if (option.city != null && !option.city.isEmpty()) name += ", " + option.city;
        lookUp(name, 0, 0, found -> {
            GeoCodeResult result = new GeoCodeResult();
            result.address = option.address;
            if (found == null || !found.hasLatitude() || !found.hasLongitude()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                // A platform latitude/longitude as a BD09 point (Baidu's offset added).
                result.location = new CoordinateConverter().coord(new LatLng(found.getLatitude(), found.getLongitude())).convert();
            }
            listener.onGetGeoCodeResult(result);
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        LatLng point = option.location;
        // Points are BD09: Baidu's offset is taken off before the platform is asked.
        double x = point.longitude - 0.0065, y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        lookUp(null, z * Math.sin(theta), z * Math.cos(theta), found -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            result.location = point;
            result.address = found == null ? "" : text(found);
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.city = found == null ? null : found.getLocality();
            if (result.address.isEmpty()) {
                result.address = String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude);
            }
            listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Asks the platform for a name's place (or a point's address when name is null); answers on the main looper with the first found, or null. */
    private void lookUp(String name, double latitude, double longitude, Found found) {
        Geocoder geocoder = platform();
        if (geocoder == null || !Geocoder.isPresent()) {
            answer(found, null);
        } else {
            Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(found, addresses.isEmpty() ? null : addresses.get(0));
                }

                @Override
                public void onError(String message) {
                    answer(found, null);
                }
            };
            // The platform's answering calls (Android 13 on; this stand-in runs on the SDK the tests use).
            if (name != null) geocoder.getFromLocationName(name, 1, answer);
            else geocoder.getFromLocation(latitude, longitude, 1, answer);
        }
    }

    private void answer(Found found, Address address) {
        main.post(() -> {
            if (!destroyed && listener != null) found.answer(address);
        });
    }

    /** The address's lines, else its parts from province down to house number. */
    private static String text(Address address) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) parts.add(address.getAddressLine(i));
        if (parts.isEmpty()) {
            parts.add(address.getAdminArea());
            parts.add(address.getLocality());
            parts.add(address.getSubLocality());
            parts.add(address.getThoroughfare());
            parts.add(address.getSubThoroughfare());
        }
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (text.length() > 0) text.append(", ");
            text.append(part);
        }
        return text.toString();
    }

    /** The running application's platform geocoder (made anew when the application is another one). */
    private static synchronized Geocoder platform() {
        Context app = currentApplication();
        if (app != null && app != platformApp) {
            platform = new Geocoder(app);
            platformApp = app;
        }
        return app == null ? null : platform;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
