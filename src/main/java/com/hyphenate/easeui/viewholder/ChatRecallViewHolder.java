package com.hyphenate.easeui.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/**
 * Holder of a recall notice: no message menu on it.
 */
public class ChatRecallViewHolder extends EaseChatRowViewHolder {
    public ChatRecallViewHolder(View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }
}
