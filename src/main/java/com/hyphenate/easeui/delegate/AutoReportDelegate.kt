/*
 * Claims messages for the auto-report row by their autoReportType attribute, then builds an
 * AutoReportChatRow with a plain EaseChatRowViewHolder. Types 12 and 13 also need a parseable
 * extra payload, and 23, 24 and 27 are declined.
 */
package com.hyphenate.easeui.delegate

import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.AutoReportChatRow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.solnevik.common.bean.SensBean
import sensitivity.SensitiveType

class AutoReportDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun createViewHolder(
        view: View,
        listener: MessageListItemClickListener?
    ): EaseChatRowViewHolder {
        return EaseChatRowViewHolder(view, listener)
    }

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return AutoReportChatRow(parent.context, isSender)
    }

    override fun isForViewType(item: EMMessage, viewType: Int): Boolean {
        val autoReportType : Int = item.getIntAttribute("autoReportType", -1)
        // For 12 or 13, an exception while reading or parsing extra declines the message.
        // Otherwise the first permission entry, or an empty string when there is none, must give a
        // nonzero SensitiveType code.
        if (autoReportType == 12 || autoReportType == 13) {
            val sensBean = try {
                Gson().fromJson(item.getJSONObjectAttribute("extra").toString(), SensBean::class.java)
            } catch (e: Exception) {
                return false
            }
            val code = SensitiveType.codeOf(sensBean.permission?.firstOrNull() ?: "")
            return code != 0
        }
        if (autoReportType == 23 || autoReportType == 24 || autoReportType == 27) {
            return false
        }
        // Example: -30 and 5 match, while a missing attribute reads as -1 and matches neither
        // range.
        return autoReportType in 1..31 || autoReportType in -32..-27
    }
}
