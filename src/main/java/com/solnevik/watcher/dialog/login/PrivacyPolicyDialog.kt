/*
 * Asks for privacy consent: agreeing closes the dialog and runs the onAgree callback, while
 * disagreeing closes it and finishes the host activity. When the dialog is created, the user
 * agreement and privacy policy titles in the content text become coloured links that open their
 * web pages.
 */
package com.solnevik.watcher.dialog.login

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.onSingleClick
import com.mc.fastkit.utils.SpanBuilder
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogPrivacyPolicyBinding
import com.solnevik.watcher.web.CommonWebActivity

class PrivacyPolicyDialog(context: Context, private val onAgree: () -> Unit) :
    BindingDialog<DialogPrivacyPolicyBinding, PrivacyPolicyDialog>(context) {
    override var state: Int = -1
    override fun onCreated() {
        applySpannableLinks()
        binding.tvAgree.onSingleClick {
            dismiss()
            // The dialog is dismissed first, so it is already closing when the callback runs.
            onAgree.invoke()
        }
        binding.tvDisagree.onSingleClick {
            dismiss()
            // If no activity is found behind the context, only the dialog closes.
            hostContext.findActivity()?.finish()
        }
    }

    // Colours the user agreement and privacy policy titles in the content and makes them open their pages
    fun applySpannableLinks() {
        // Zero is a fully transparent colour, so a pressed link shows no highlight box.
        binding.tvContent.highlightColor = 0

        // The spans are built on the text already in tvContent, so each title must appear there
        // word for word. indexOf finds only the first occurrence: for "Read the User Agreement"
        // and the title "User Agreement", start is 9 and end is 23.
        val text = binding.tvContent.text.toString()
        val userStr = hostContext.getString(R.string.user_agreement_u)
        val userStart = text.indexOf(userStr)
        val userEnd = userStart + userStr.length
        val privacyStr = hostContext.getString(R.string.privacy_policy_u)
        val privacyStart = text.indexOf(privacyStr)
        val privacyEnd = privacyStart + privacyStr.length
        // Each title range gets both the colour span and the click span, so the coloured text is
        // exactly the part that can be tapped.
        SpanBuilder(binding.tvContent, text)
            .setForegroundColor(hostContext.getColor(com.solnevik.common.R.color.colorSpanClick), userStart, userEnd)
            .setForegroundColor(hostContext.getColor(com.solnevik.common.R.color.colorSpanClick), privacyStart, privacyEnd)
            .setClickSpan(userStart, userEnd, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.openUserAgreement(hostContext, false)
                }

                // Left empty so the link keeps its colour span and gets no underline
                override fun updateDrawState(ds: TextPaint) {
                }
            })
            .setClickSpan(privacyStart, privacyEnd, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.openPrivacyPolicy(hostContext, false)
                }

                // Left empty so the link keeps its colour span and gets no underline
                override fun updateDrawState(ds: TextPaint) {
                }
            })
            .build()
    }
}
