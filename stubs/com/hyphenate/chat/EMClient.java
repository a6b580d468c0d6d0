// Stand-in for the Hyphenate chat SDK: the client (init, login of an account, managers) over the in-memory EMChatServer.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private boolean sdkInited;
    private volatile String currentUser;
    private String lastUser;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMPushManager pushManager = new EMPushManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        if (options != null) this.options = options;
        this.sdkInited = true;
    }

    public boolean isSdkInited() {
        return sdkInited;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        EMChatServer.get().registerAccount(username, password);
    }

    /** Logs an account in; its waiting messages arrive right after the callback. */
    public void login(String username, String password, EMCallBack callback) {
        EMChatServer.get().post(() -> {
            if (currentUser != null) {
                if (callback != null) callback.onError(EMError.USER_ALREADY_LOGIN, "an account is already logged in");
                return;
            }
            int code = EMChatServer.get().authenticate(username, password);
            if (code != EMError.EM_NO_ERROR) {
                if (callback != null) callback.onError(code, "login failed: " + code);
                return;
            }
            currentUser = username;
            lastUser = username;
            if (callback != null) callback.onSuccess();
            EMChatServer.get().connect(username, chatManager);
        });
    }

    public int logout(boolean unbindToken) {
        String user = currentUser;
        if (user != null) EMChatServer.get().disconnect(user);
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) EMChatServer.get().post(callback::onSuccess);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /** True while an account is logged in on this device (the stand-in keeps no login across processes). */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getLastLoginUser() {
        return lastUser;
    }

    /** No Google services here. */
    public boolean isFCMAvailable() {
        return false;
    }

    public void sendHMSPushTokenToServer(String token) {
        pushManager.bindDeviceToken("HMS", token, null);
    }
}
