// Stand-in for the QQ Open SDK, which no registry serves: the result listener of QQ calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
