/*
 * Matches custom messages carrying the webCard event and pairs them with WebCardChatRow and a
 * plain EaseChatRowViewHolder.
 */
package com.hyphenate.easeui.delegate

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ext.getCustomType
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.chatrow.WebCardChatRow

class WebCardDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun createViewHolder(view: View, listener: MessageListItemClickListener?): EaseChatRowViewHolder {
        return EaseChatRowViewHolder(view, listener)
    }

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return WebCardChatRow(parent.context, isSender)
    }

    /**
     * A null message or a non-custom body gives a null type here and is declined. The event
     * comparison is exact and case-sensitive.
     */
    override fun isForViewType(message: EMMessage?, viewType: Int): Boolean {
        return message?.let { it.getCustomType() } == "webCard"
    }
}
