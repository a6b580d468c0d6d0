// Stand-in for the vivo push SDK, which no registry serves: this device has no vivo push service.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

public class PushClient {
    private static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize(PushConfig config) {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (listener != null) listener.onFail(STATE_NOT_SUPPORTED);
    }
}
