/*
 * Matches custom messages whose event is lowVersion and displays them with LowVersionChatRow in a
 * plain EaseChatRowViewHolder, returning false for every other message.
 */
package com.hyphenate.easeui.delegate

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ext.getCustomType
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.chatrow.LowVersionChatRow

class LowVersionDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun createViewHolder(view: View, listener: MessageListItemClickListener?): EaseChatRowViewHolder {
        return EaseChatRowViewHolder(view, listener)
    }

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return LowVersionChatRow(parent.context, isSender)
    }

    /**
     * The ?. call turns a null message into a null type that never equals lowVersion, so the
     * message is declined rather than throwing.
     */
    override fun isForViewType(message: EMMessage?, viewType: Int): Boolean {
        return message?.let { it.getCustomType() } == "lowVersion"
    }
}
