/*
 * Shows a chat row for a business push message. onSetUpView parses the message's "extra" JSON into
 * a BizPushBean and shows its content as the title. When clickText is set, that text is
 * highlighted and a tap on it goes to itemClickListener.onBizPushClick. The onMessage* callbacks
 * switch the progress bar and status view through setStatus, and on success a ding message sent by
 * the user also shows its group read count. Each setup also reports an "im_vip" event carrying
 * imVipText.
 */
package com.hyphenate.easeui.widget.chatrow

import app.change.EventReporter
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.google.gson.Gson
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.manager.EaseDingMessageHelper
import com.hyphenate.easeui.model.BizPushBean
import com.hyphenate.easeui.widget.EaseChatQuoteView
import com.hyphenate.util.EMLog
import com.mc.fastkit.ext.clearCompoundDrawables
import com.mc.fastkit.ext.setCompoundDrawableRes
import org.json.JSONObject

class BizPushChatRow @JvmOverloads constructor(
    context: Context,
    isSender: Boolean = false
) : EaseChatRow(context, isSender) {

    private lateinit var tvTitle: TextView
    private var quoteView: EaseChatQuoteView? = null

    override fun onFindViewById() {
        tvTitle = findViewById(R.id.title)
        quoteView = findViewById(R.id.chat_quote_view)
    }

    override fun onInflateView() {
        inflater.inflate(R.layout.ease_row_biz_push, this)
    }

    override fun onMessageCreate() {
        // First argument sets the progress bar, second the status view: a spinner while a message
        // is created or sending, the status view after an error.
        setStatus(View.VISIBLE, View.GONE)
    }

    override fun onMessageError() {
        super.onMessageError()
        setStatus(View.GONE, View.VISIBLE)
    }

    override fun onMessageInProgress() {
        setStatus(View.VISIBLE, View.GONE)
    }

    override fun onMessageSuccess() {
        setStatus(View.GONE, View.GONE)
        // The read count appears only for the sender's own ding messages; groupAckCount fills the
        // group_ack_read_count format.
        if (isSender && EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.visibility = VISIBLE
                ackedView.text = String.format(
                    context.getString(R.string.group_ack_read_count),
                    message.groupAckCount()
                )
            }
        }
    }

    /**
     * Either view can be null when the layout lacks it, so each one is checked on its own.
     */
    private fun setStatus(progress: Int, status: Int) {
        if (progressBar != null) {
            progressBar.visibility = progress
        }
        if (statusView != null) {
            statusView.visibility = status
        }
    }

    fun onSetUpQuoteView(message: EMMessage) {
        if (quoteView == null) {
            EMLog.e(TAG, "view is null, don't setup quote view")
            return
        }
        quoteView!!.visibility = GONE
        quoteView!!.clear()
        quoteView!!.updateMessageInfo(message, itemClickListener)
    }

    override fun onSetUpView() {
        // A missing or unreadable attribute becomes null, and "{}" then yields a bean with default
        // fields. The lines after it handle null content with ?: and orEmpty.
        val extra = runCatching { message.getJSONObjectAttribute("extra") }.getOrNull()
        val fromJson: BizPushBean = Gson().fromJson(extra?.toString() ?: "{}", BizPushBean::class.java)
        // Runs on every setup of the row, so each bind reports the event again.
        EventReporter.trackJson("im_vip", JSONObject().put("name", fromJson.imVipText).toString(), true)
        if (fromJson.clickText.isNullOrEmpty()) {
            tvTitle.text = fromJson.content ?: ""
        } else {
            // replaceSpan wraps matches of clickText in a red HighlightSpan whose tap calls
            // onBizPushClick. ClickableMovementMethod is needed for the span to receive taps.
            tvTitle.text = fromJson.content.orEmpty().replaceSpan(fromJson.clickText) {
                HighlightSpan("#FF5F5F") {
                    itemClickListener.onBizPushClick(fromJson)
                }
            }
            tvTitle.movementMethod = ClickableMovementMethod.getInstance()
        }
        // An arrow is shown when the bean has a pop or a target. Otherwise the drawables are
        // cleared, so an arrow set by an earlier bind is removed.
        if (fromJson.pop != null || fromJson.target != null) {
            tvTitle.setCompoundDrawableRes(Gravity.END, R.drawable.ic_arrow_right_008df3)
        } else {
            tvTitle.clearCompoundDrawables()
        }
        onSetUpQuoteView(message)
    }
}
