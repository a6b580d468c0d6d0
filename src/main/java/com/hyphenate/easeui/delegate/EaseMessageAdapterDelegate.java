package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * One kind of message row: which messages it takes (isForViewType), its row and its holder.
 */
public abstract class EaseMessageAdapterDelegate<T, VH extends EaseChatRowViewHolder> {
    private MessageListItemClickListener listener;
    private EaseMessageListItemStyle itemStyle;

    public EaseMessageAdapterDelegate() {
    }

    public EaseMessageAdapterDelegate(MessageListItemClickListener listener, EaseMessageListItemStyle itemStyle) {
        this.listener = listener;
        this.itemStyle = itemStyle;
    }

    /** Whether this delegate draws item; the base takes any message (the default kind). */
    public boolean isForViewType(T item, int position) {
        return true;
    }

    public VH onCreateViewHolder(ViewGroup parent, boolean isSender) {
        EaseChatRow row = getEaseChatRow(parent, isSender);
        return createViewHolder(row, listener);
    }

    public abstract EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender);

    public abstract VH createViewHolder(View view, MessageListItemClickListener itemClickListener);

    public MessageListItemClickListener getListener() {
        return listener;
    }

    public void setListener(MessageListItemClickListener listener) {
        this.listener = listener;
    }

    public EaseMessageListItemStyle getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(EaseMessageListItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }
}
