// Stand-in for the OPPO/HeyTap push SDK, which no registry serves: no HeyTap push service, registration reports an error.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
    }

    public static void register(final Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(-2, "push service not available", context.getPackageName(), null));
    }
}
