// Stand-in for the Xiaomi MiPush SDK, which no registry serves: no Xiaomi push service here, so registration never yields a token.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        android.util.Log.i("MiPushClient", "push service not available, " + appId + " not registered");
    }
}
