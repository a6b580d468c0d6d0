// Stand-in for the Getui GY one-tap login SDK, which no registry serves: one-tap login is not available, so the app offers SMS login.
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private final PreLoginResult preLoginResult = new PreLoginResult();

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    public void ePreLogin(int timeout, final GyCallBack callBack) {
        if (callBack == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callBack.onFailed(new GYResponse(30000, null, "{\"msg\":\"one-tap login not available\"}")));
    }

    public void eAccountLogin(int timeout, final GyCallBack callBack) {
        if (callBack == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callBack.onFailed(new GYResponse(30000, null, "{\"msg\":\"one-tap login not available\"}")));
    }

    public PreLoginResult getPreLoginResult() {
        return preLoginResult;
    }

    public static class PreLoginResult {
        public String getPrivacyName() {
            return "";
        }

        public String getPrivacyUrl() {
            return "";
        }
    }
}
