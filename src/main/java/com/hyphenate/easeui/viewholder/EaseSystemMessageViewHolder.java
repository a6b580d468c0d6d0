package com.hyphenate.easeui.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/**
 * Holder of a system message: no message menu on it.
 */
public class EaseSystemMessageViewHolder extends EaseChatRowViewHolder {
    public EaseSystemMessageViewHolder(View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }
}
