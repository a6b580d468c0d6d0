/*
 * Routes recalled text messages in the chat list to a dedicated recall row. isForViewType decides
 * whether a message belongs here, getEaseChatRow builds the row view, and createViewHolder wraps
 * that row in a recall view holder wired to the item click listener.
 */
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.ChatRecallViewHolder;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.ChatRowRecall;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRecallAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new ChatRecallViewHolder(view, itemClickListener);
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The sender flag goes straight to ChatRowRecall, which picks its layout for sent or
        // received messages from it.
        return new ChatRowRecall(parent.getContext(), isSender);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Only TXT messages whose message_recall attribute is true match. A missing attribute
        // defaults to false, so plain text messages are not claimed here.
        return item.getType() == EMMessage.Type.TXT && item.getBooleanAttribute("message_recall", false);
    }
}
