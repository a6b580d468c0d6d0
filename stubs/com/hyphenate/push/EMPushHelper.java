// Stand-in for the Hyphenate chat SDK: receives push-channel tokens and binds them (no push here).
package com.hyphenate.push;

import com.hyphenate.chat.EMClient;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();

    private EMPushType pushType = EMPushType.NORMAL;
    private String pushToken;
    private long lastError;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void onReceiveToken(EMPushType type, String token) {
        this.pushType = type;
        this.pushToken = token;
        if (token != null) EMClient.getInstance().pushManager().bindDeviceToken(type.name(), token, null);
    }

    public void onErrorResponse(EMPushType type, long resultCode) {
        this.pushType = type;
        this.lastError = resultCode;
    }

    public EMPushType getPushType() {
        return pushType;
    }

    public String getPushToken() {
        return pushToken;
    }
}
