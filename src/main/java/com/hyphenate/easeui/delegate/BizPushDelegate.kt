/*
 * Routes custom messages with the bizPush event to BizPushChatRow and wraps them in a
 * BizPushViewHolder instead of the plain EaseChatRowViewHolder that the other delegates use.
 */
package com.hyphenate.easeui.delegate

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ext.getCustomType
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.BizPushViewHolder
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.BizPushChatRow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class BizPushDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun createViewHolder(
        view: View,
        listener: MessageListItemClickListener?
    ): EaseChatRowViewHolder {
        return BizPushViewHolder(view, listener)
    }

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return BizPushChatRow(parent.context, isSender)
    }

    /**
     * A null message or a non-custom body gives a null type, which never equals bizPush, so such
     * messages are declined instead of throwing.
     */
    override fun isForViewType(message: EMMessage?, viewType: Int): Boolean {
        return message?.let { it.getCustomType() } == "bizPush"
    }
}
