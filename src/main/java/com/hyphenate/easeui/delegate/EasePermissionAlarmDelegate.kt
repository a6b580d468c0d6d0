/*
 * Claims chatAuth and chatAuth2 custom messages whose type attribute is at most 24, and shows them
 * with EaseChatRowPermissionAlarm inside an EasePermissionViewHolder.
 */
package com.hyphenate.easeui.delegate

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ext.getCustomType
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.viewholder.EasePermissionViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.chatrow.EaseChatRowPermissionAlarm

class EasePermissionAlarmDelegate :
    EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun createViewHolder(
        view: View,
        listener: MessageListItemClickListener?
    ): EaseChatRowViewHolder {
        return EasePermissionViewHolder(view, listener)
    }

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return EaseChatRowPermissionAlarm(parent.context, isSender)
    }

    /**
     * Any other event goes to the else branch, including a non-custom body whose custom type is
     * null.
     */
    override fun isForViewType(item: EMMessage, viewType: Int): Boolean {
        return if (item.getCustomType() == "chatAuth" || item.getCustomType() == "chatAuth2") {
            // A missing "type" reads as 1, as EaseChatRowPermissionAlarm shows it.
            val type = item.getIntAttribute("type", 1)
            // Example: type 24 or a missing type matches, while type 25 is declined. There is no
            // lower bound, so zero and negative values also match.
            type <= 24
        } else {
            false
        }
    }
}
