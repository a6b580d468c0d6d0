/*
 * Supplies the view holder for business push chat rows. create builds a new holder around a fresh
 * BizPushChatRow made for the parent's context and sender side, and passes the click listener
 * through unchanged.
 */
package com.hyphenate.easeui.viewholder

import android.view.View
import android.view.ViewGroup
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.widget.chatrow.BizPushChatRow

class BizPushViewHolder(itemView: View, listener: MessageListItemClickListener?) : EaseChatRowViewHolder(itemView, listener) {
        override fun create(
            parent: ViewGroup,
            isSender: Boolean,
            listener: MessageListItemClickListener?
        ): EaseChatRowViewHolder {
        return BizPushViewHolder(
            BizPushChatRow(parent.context, isSender),
            listener
        )
        }
        }
