// Stand-in for the MobTech SecVerify SDK, which no registry serves: the result of an operation.
package com.mob.secverify.common.callback;

import com.mob.secverify.common.exception.VerifyException;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(VerifyException e);
}
