/*
 * Supplies the fallback row for messages the list cannot render in any richer form, pairing
 * ChatRowUnsupported with ChatUnsupportedViewHolder. It overrides no isForViewType, so which
 * messages it handles is left to the behaviour inherited from EaseMessageAdapterDelegate.
 */
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.ChatUnsupportedViewHolder;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.ChatRowUnsupported;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseUnsupportedAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {



    /**
     * Only the implicit super() runs here, so no listener or item style is handed to the base
     * delegate.
     */
    public EaseUnsupportedAdapterDelegate() {
    }


    /**
     * Passes the click listener and list item style up so the base delegate can apply them to the
     * rows it builds.
     */
    public EaseUnsupportedAdapterDelegate(MessageListItemClickListener listener, EaseMessageListItemStyle itemStyle) {
        super(listener, itemStyle);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The view holder keeps the click listener so taps on unsupported rows still reach it.
        return new ChatUnsupportedViewHolder(view, itemClickListener);
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The sender flag passes unchanged into the row, which lays out for sent or received
        // messages.
        return new ChatRowUnsupported(parent.getContext(), isSender);
    }

}
