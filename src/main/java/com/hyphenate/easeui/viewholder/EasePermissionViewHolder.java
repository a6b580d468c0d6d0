package com.hyphenate.easeui.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/**
 * Holder of a permission alert card.
 */
public class EasePermissionViewHolder extends EaseChatRowViewHolder {
    public EasePermissionViewHolder(View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
