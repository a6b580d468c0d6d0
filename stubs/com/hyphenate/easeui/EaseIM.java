// Stand-in for EaseIMKit (forked by the app): the chat UI's global settings and providers.
package com.hyphenate.easeui;

import android.view.View;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseSettingsProvider;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider;
    private ShareCallbackListener shareCallbackListener;
    private String selfNick;
    private String pairNick;
    private boolean talkMsgDetail;
    private int keyboardHeight;
    private int keyLowHeight;
    private int keyboardFixedHeight;

    /** Sharing of a chat card or of a long screenshot, handled by the chat screen. */
    public interface ShareCallbackListener {
        void onShare(View view, String extraData, long bizExtId);

        void onShareLongImage(View view, String extraData);
    }

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    public EaseIM setUserProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
        return this;
    }

    /** The provider's user, or null without a provider. */
    public EaseUser getUser(String username) {
        return userProvider == null ? null : userProvider.getUser(username);
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public EaseIM setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
        return this;
    }

    public ShareCallbackListener getShareCallbackListener() {
        return shareCallbackListener;
    }

    public void setShareCallbackListener(ShareCallbackListener listener) {
        this.shareCallbackListener = listener;
    }

    public String getSelfNick() {
        return selfNick;
    }

    public void setSelfNick(String selfNick) {
        this.selfNick = selfNick;
    }

    public String getPairNick() {
        return pairNick;
    }

    public void setPairNick(String pairNick) {
        this.pairNick = pairNick;
    }

    /** Whether the pair allows message details in notifications. */
    public boolean getTalkMsgDetail() {
        return talkMsgDetail;
    }

    public void setTalkMsgDetail(boolean talkMsgDetail) {
        this.talkMsgDetail = talkMsgDetail;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    public int getKeyLowHeight() {
        return keyLowHeight;
    }

    public void setKeyLowHeight(int keyLowHeight) {
        this.keyLowHeight = keyLowHeight;
    }

    public int getKeyboardFixedHeight() {
        return keyboardFixedHeight;
    }

    public void setKeyboardFixedHeight(int keyboardFixedHeight) {
        this.keyboardFixedHeight = keyboardFixedHeight;
    }
}
