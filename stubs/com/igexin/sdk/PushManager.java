// Stand-in for the Getui push SDK, which no registry serves: no push service, vendor tokens are only remembered locally.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String deviceToken;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean setDeviceToken(Context context, String token) {
        deviceToken = token;
        return false;
    }
}
