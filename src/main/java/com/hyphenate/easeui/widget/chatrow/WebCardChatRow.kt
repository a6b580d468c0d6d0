/*
 * Binds a web card message: the title and content attributes fill two text views, and then the
 * quote view is reset and refilled. The views are looked up once in onFindViewById, so onSetUpView
 * relies on that having run first.
 */
package com.hyphenate.easeui.widget.chatrow

import android.content.Context
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.EaseChatQuoteView
import com.hyphenate.util.EMLog

/**
 * 网站卡片消息
 */
class WebCardChatRow @JvmOverloads constructor(
    context: Context, showSenderType: Boolean = false
) : EaseChatRow(context, showSenderType) {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private var quoteView: EaseChatQuoteView? = null

    override fun onFindViewById() {
        tvTitle = findViewById<TextView>(R.id.tv_title)
        tvContent = findViewById<TextView>(R.id.tv_content)
        quoteView = findViewById<EaseChatQuoteView>(R.id.chat_quote_view)
    }

    override fun onInflateView() {
        inflater.inflate(R.layout.chat_row_web_card, this)
    }

    /**
     * The view is hidden and cleared before updateMessageInfo, so data from a previous bind does
     * not remain. A null view is logged, not thrown.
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
        // Missing attributes fall back to empty strings, which leaves the text views blank.
        val title = message.getStringAttribute("title", "")
        val content = message.getStringAttribute("content", "")
        tvTitle.text = title
        tvContent.text = content
        // 消息引用
        onSetUpQuoteView(message)
    }

}
