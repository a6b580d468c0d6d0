package com.hyphenate.easeui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Holds one message row (an EaseChatRow as item view) and binds messages to it.
 */
public class EaseChatRowViewHolder extends RecyclerView.ViewHolder {
    protected MessageListItemClickListener listener;

    public EaseChatRowViewHolder(View itemView, MessageListItemClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /** A holder for a fresh row of this holder's kind; this base holder keeps its own row. */
    public EaseChatRowViewHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener listener) {
        return this;
    }

    public EaseChatRow getChatRow() {
        return itemView instanceof EaseChatRow ? (EaseChatRow) itemView : null;
    }

    /** Whether a long press on the bubble opens the message menu. */
    protected boolean isMenuEnabled() {
        return true;
    }

    public void setData(EMMessage message, int position, EMMessage prevMessage, EaseMessageListItemStyle style) {
        EaseChatRow row = getChatRow();
        if (row == null) return;
        MessageListItemClickListener l = listener;
        if (l != null && !isMenuEnabled()) {
            final MessageListItemClickListener inner = l;
            l = new MessageListItemClickListener() {
                @Override
                public boolean onBubbleClick(EMMessage m) {
                    return inner.onBubbleClick(m);
                }

                @Override
                public boolean onUpgradeClick(EMMessage m) {
                    return inner.onUpgradeClick(m);
                }

                @Override
                public void onLinkClick(String url) {
                    inner.onLinkClick(url);
                }

                @Override
                public boolean onQuoteClick(EMMessage m) {
                    return inner.onQuoteClick(m);
                }

                @Override
                public void onUserAvatarClick(String username) {
                    inner.onUserAvatarClick(username);
                }
            };
        }
        row.setUpView(message, position, prevMessage, l, style);
    }
}
