package com.hyphenate.easeui.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.BizPushBean;

/**
 * Clicks and state changes of the message rows, reported to the chat layout and its screen. A
 * boolean result tells that the click was handled.
 */
public interface MessageListItemClickListener {
    default boolean onBubbleClick(EMMessage message) {
        return false;
    }

    default boolean onResendClick(EMMessage message) {
        return false;
    }

    default boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    default void onUserAvatarClick(String username) {
    }

    default void onUserAvatarLongClick(String username) {
    }

    default boolean onQuoteClick(EMMessage message) {
        return false;
    }

    default boolean onQuoteLongClick(View v, EMMessage message) {
        return false;
    }

    /** The "upgrade" link of a message this version cannot show. */
    default boolean onUpgradeClick(EMMessage message) {
        return false;
    }

    default void onLinkClick(String url) {
    }

    default void onBizPushClick(BizPushBean bean) {
    }

    default void onMessageCreate(EMMessage message) {
    }

    default void onMessageSuccess(EMMessage message) {
    }

    default void onMessageError(EMMessage message, int code, String error) {
    }

    default void onMessageInProgress(EMMessage message, int progress) {
    }
}
