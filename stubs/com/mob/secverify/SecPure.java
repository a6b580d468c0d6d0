// Stand-in for the MobTech SecVerify SDK, which no registry serves: carrier one-tap verification is not available, so the app offers SMS login.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.callback.OperationCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.pure.entity.PreVerifyResult;

public class SecPure {
    public static void preVerify(final OperationCallback<PreVerifyResult> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new VerifyException(6119140, "one-tap verification not available")));
    }

    public static void verify(final OperationCallback<VerifyResult> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new VerifyException(6119140, "one-tap verification not available")));
    }
}
