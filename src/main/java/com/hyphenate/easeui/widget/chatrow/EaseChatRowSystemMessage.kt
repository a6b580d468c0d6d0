/*
 * Shows a system notice row. The text comes from the message's title attribute, and when the
 * spanList attribute holds JSON, parts of that text are recolored or made clickable through
 * itemClickListener.onLinkClick. The message-state hooks only toggle the progress bar and status
 * view. A successful, sent ding message also shows its group ack count.
 */
package com.hyphenate.easeui.widget.chatrow

import android.content.Context
import android.view.View
import android.widget.TextView
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.span.HighlightSpan
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.easeui.R
import com.hyphenate.easeui.manager.EaseDingMessageHelper
import com.hyphenate.easeui.model.SpanBean

class EaseChatRowSystemMessage @JvmOverloads constructor(
    context: Context?, showSenderType: Boolean = false
) : EaseChatRow(context, showSenderType) {
    private lateinit var tvTitle: TextView

    /**
     * Progress and status visibilities are always set as a pair; for example, an error leaves
     * progress GONE and status VISIBLE.
     */
    private fun setStatus(progressVisibility: Int, statusVisibility: Int) {
        progressBar?.visibility = progressVisibility
        statusView?.visibility = statusVisibility
    }

    override fun onFindViewById() {
        tvTitle = findViewById(R.id.title)
    }

    override fun onInflateView() {
        inflater.inflate(R.layout.ease_row_received_system_message, this)
    }

    override fun onMessageCreate() {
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
        // The ack count is shown only to the sender of a ding message; other messages leave
        // ackedView untouched.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message)) {
            ackedView?.run {
                visibility = VISIBLE
                val ackCount = message.groupAckCount()
                text = String.format(
                    this@EaseChatRowSystemMessage.context.getString(R.string.group_ack_read_count),
                    ackCount
                )
            }
        }
    }

    override fun onSetUpView() {
        var title: CharSequence? = message.getStringAttribute("title", "")
        val spanList = message.getStringAttribute("spanList", "")
        // An empty spanList means plain text, so no JSON is parsed and no movement method is set.
        if (spanList.isEmpty()) {
            tvTitle.text = title
            return
        }
        val spans = Gson()
            .fromJson<List<SpanBean>>(spanList, object : TypeToken<List<SpanBean>>() {}.type)
        // 无跳转目标的片段只设置颜色，有跳转目标的片段可点击
        spans.forEach { span ->
            title = if (span.target == null) {
                title!!.replaceSpan(span.span) { ColorSpan(span.color) }
            } else {
                // Each pass reassigns title, so every later span is applied on top of the text
                // already styled by earlier ones.
                title!!.replaceSpan(span.span) {
                    HighlightSpan(span.color) { itemClickListener.onLinkClick(span.target) }
                }
            }
        }
        tvTitle.text = title
        // Without this movement method, the HighlightSpan click handlers would not receive
        // touches.
        tvTitle.movementMethod = ClickableMovementMethod.getInstance()
    }

}
