/*
 * Claims custom messages whose event is autoReport and whose extra payload parses to a SensBean of
 * type 23, 24 or 27, and renders them with AutoReportLocationChatRow in a plain
 * EaseChatRowViewHolder. These are the same three numbers that AutoReportDelegate declines for its
 * autoReportType attribute.
 */
package com.hyphenate.easeui.delegate

import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ext.getCustomType
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.AutoReportLocationChatRow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.solnevik.common.bean.SensBean

class AutoReportLocationDelegate :
    EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun createViewHolder(
        view: View,
        listener: MessageListItemClickListener?
    ): EaseChatRowViewHolder {
        return EaseChatRowViewHolder(view, listener)
    }


    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return AutoReportLocationChatRow(parent.context, isSender)
    }

    override fun isForViewType(message: EMMessage?, viewType: Int): Boolean {
        // A null message makes let yield null, and the == true check turns that into false. A
        // different event or an exception while parsing extra also gives false, and the returns
        // inside the block leave isForViewType directly.
        return message?.let {
            if (it.getCustomType() == "autoReport") {
                val sensBean = try {
                    Gson().fromJson(it.getJSONObjectAttribute("extra").toString(), SensBean::class.java)
                } catch (e: Exception) {
                    return false
                }
                return sensBean.type == 23 || sensBean.type == 24 || sensBean.type == 27
            }
            false
        } == true
    }
}
