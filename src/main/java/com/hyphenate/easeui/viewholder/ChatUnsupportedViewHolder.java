package com.hyphenate.easeui.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/**
 * Holder of a message this version cannot show.
 */
public class ChatUnsupportedViewHolder extends EaseChatRowViewHolder {
    public ChatUnsupportedViewHolder(View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
