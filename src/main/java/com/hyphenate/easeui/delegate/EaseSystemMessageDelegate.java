/*
 * Routes custom messages that carry the systemMessage event to a system-message row and view
 * holder. isForViewType inspects the message body to decide the match, then getEaseChatRow creates
 * the row and createViewHolder binds it to the click listener.
 */
package com.hyphenate.easeui.delegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseSystemMessageViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowSystemMessage;

public class EaseSystemMessageDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The holder receives the row view built by getEaseChatRow along with the shared item
        // click listener.
        return new EaseSystemMessageViewHolder(view, itemClickListener);
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new EaseChatRowSystemMessage(parent.getContext(), isSender);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // A null body cannot carry an event, so it falls through to the false return.
        if (item.getBody() != null) {
            // Text, image and other non-custom bodies are never treated as system messages.
            if (item.getBody() instanceof EMCustomMessageBody) {
                EMCustomMessageBody messageBody = (EMCustomMessageBody) item.getBody();
                String event = messageBody.event();
                // A null or empty event skips to false. Otherwise the match is an exact,
                // case-sensitive comparison, so an event such as SystemMessage does not match.
                if (!TextUtils.isEmpty(event)) {
                    return "systemMessage".equals(event);
                }
            }
        }
        return false;
    }
}
