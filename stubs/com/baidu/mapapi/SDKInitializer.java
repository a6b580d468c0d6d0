// Stand-in for the Baidu map SDK, which no registry serves: records consent and initialisation (no native engine).
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static volatile boolean agreePrivacy;
    private static volatile boolean initialized;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("Baidu map SDK: privacy not agreed before initialize");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
