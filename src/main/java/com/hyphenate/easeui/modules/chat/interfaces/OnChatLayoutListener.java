package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/**
 * What the chat layout reports to its screen: row clicks, input events, send results and the
 * other side's typing.
 */
public interface OnChatLayoutListener extends MessageListItemClickListener {
    default void onChatExtendMenuItemClick(View view, int itemId) {
    }

    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    default void onChatSuccess(EMMessage message) {
    }

    default void onChatError(int code, String errorMsg) {
    }

    /** "TypingBegin" or "TypingEnd" from the other side. */
    default void onOtherTyping(String action) {
    }

    /** True stops the message from being sent. */
    default boolean onInterceptSendMessage(EMMessage message) {
        return false;
    }

    default void onToggleEmojiClicked(boolean isOpen) {
    }

    default void onChatPicClick() {
    }

    default void onVoicePermissionRequest() {
    }

    /** A tap on the input while it is masked. */
    default void onInputDisableClick() {
    }

    /** Whether sending may go on (the screen may ask the user to bind a phone first). */
    default boolean judgeBindPhone() {
        return true;
    }

    /** The input menu switched between keyboard, emoji, more and voice. */
    default void onStatusChanged() {
    }
}
