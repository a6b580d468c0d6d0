// Stand-in for the vivo push SDK, which no registry serves: the answer to a registration-id query.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
