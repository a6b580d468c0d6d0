// Stand-in for the Getui GY one-tap login SDK, which no registry serves: pre-login result callbacks.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
