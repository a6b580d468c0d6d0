// Stand-in for the Hyphenate chat SDK: push-token binding; the stand-in keeps the token and pushes nothing.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMPushManager {
    private String notifierName;
    private String deviceToken;

    public void bindDeviceToken(String notifierName, String deviceToken, EMCallBack callBack) {
        if (!EMClient.getInstance().isLoggedIn()) {
            if (callBack != null) callBack.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        this.notifierName = notifierName;
        this.deviceToken = deviceToken;
        if (callBack != null) callBack.onSuccess();
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getNotifierName() {
        return notifierName;
    }
}
