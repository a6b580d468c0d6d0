// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: a splash ad that never fills.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final int fetchAdTimeout;
    private ATSplashAdListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATSplashAdListener l = listener;
        if (l != null) {
            // No ad service here: the load always ends in "no fill", on the main thread as the SDK does.
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAdError(new AdError("4001", "no fill")));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, ViewGroup container) {
        // Nothing is loaded, so there is nothing to show.
    }
}
