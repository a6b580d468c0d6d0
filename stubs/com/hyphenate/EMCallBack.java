// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): result callback of an asynchronous call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
