// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: an interstitial that never fills.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATInterstitialListener l = listener;
        if (l != null) {
            // No ad service here: the load always ends in "no fill", on the main thread as the SDK does.
            new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialAdLoadFail(new AdError("4001", "no fill")));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
        // Nothing is loaded, so there is nothing to show.
    }
}
