/*
 * Inflates a sent or received low-version layout depending on showSenderType, and on each bind
 * resets the row's quote view from the message.
 */
package com.hyphenate.easeui.widget.chatrow

import android.content.Context
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.EaseChatQuoteView
import com.hyphenate.util.EMLog

class LowVersionChatRow @JvmOverloads constructor(
    context: Context, showSenderType: Boolean = false
) : EaseChatRow(context, showSenderType) {

    private var quoteView: EaseChatQuoteView? = null

    override fun onFindViewById() {
        quoteView = findViewById<EaseChatQuoteView>(R.id.chat_quote_view)
    }

    override fun onInflateView() {
        // When showSenderType is false the received layout is used; when it is true the sent
        // layout is used.
        inflater.inflate(if (!showSenderType) R.layout.chat_row_received_low_version else R.layout.chat_row_sent_low_version, this)
    }

    /**
     * The quote view starts hidden and cleared, and updateMessageInfo then decides what it shows.
     * A missing view is only logged.
     */
    fun onSetUpQuoteView(message: EMMessage) {
        quoteView?.apply {
            visibility = GONE
            clear()
            updateMessageInfo(message, itemClickListener)
        } ?: let {
            EMLog.e(TAG, "view is null, don't setup quote view")
        }
    }

    override fun onSetUpView() {
        // 消息引用
        onSetUpQuoteView(message)
    }

}
