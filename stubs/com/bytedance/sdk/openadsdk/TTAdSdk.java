// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: initialises, but the ad service never starts.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static void start(final Callback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.fail(4000, "ad service not available"));
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
