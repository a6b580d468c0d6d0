// Stand-in for the Baidu map SDK, which no registry serves: geocoding without Baidu's servers. A reverse lookup answers with the point's coordinates as its address; a forward lookup finds nothing.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public final class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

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
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetGeoCodeResult(result);
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.address = String.format(Locale.US, "%.6f, %.6f", option.location.latitude, option.location.longitude);
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
