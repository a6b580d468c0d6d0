/*
 * Shows a consent reminder whose body is built from string resources with clickable link phrases.
 * onCreated wires the buttons and calls setupPrivacyText, which picks a base string, optionally
 * formats a service-terms phrase into it, then uses applyLinkSpan to color each link phrase and
 * attach a LinkClickSpan to it. Confirm runs onConfirm and then dismisses.
 */
package com.solnevik.watcher.dialog.login

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.databinding.DialogPrivacyPolicyReadRemindBinding
import com.solnevik.watcher.web.CommonWebActivity

class PrivacyPolicyReadRemindDialog(
    context: Context,
    private val privacyName: String = "",
    private val privacyUrl: String = "",
    private val bindingPhone: Boolean = false,
    private val onConfirm: () -> Unit,
) : BindingDialog<DialogPrivacyPolicyReadRemindBinding, PrivacyPolicyReadRemindDialog>(context) {
    var dialogWidth: Int = -1

    override fun onCreated() {
        setupPrivacyText(privacyName, privacyUrl)
        binding.tvCancel.onClick { dismiss() }
        binding.tvConfirm.onClick {
            onConfirm.invoke()
            dismiss()
        }
    }

    /** 为 [text] 设置彩色可点击 span */
    private fun applyLinkSpan(
        spannable: SpannableString,
        text: String,
        color: Int,
        action: () -> Unit,
    ) {
        val target = spannable.toString()
        // Only the first occurrence is linked; if the phrase is not in the text, nothing is styled
        // and the method returns.
        val start = target.indexOf(text).takeIf { it != -1 } ?: return
        val end = start + text.length
        // Both spans cover the same range, so the phrase takes its color from ForegroundColorSpan
        // and its click handling from LinkClickSpan.
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(LinkClickSpan(action), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun setupPrivacyText(privacyName: String = "", privacyUrl: String = "") {
        binding.tvContent.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan
        // instances.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        // 基础文本
        val baseResId = if (bindingPhone) {
            com.solnevik.watcher.R.string.privacy_policy_text_simple
        } else {
            com.solnevik.watcher.R.string.privacy_policy_text
        }
        var spannable = SpannableString(hostContext.getString(baseResId))

        var serviceTerms = ""
        // 有服务条款名称时，拼接服务条款
        if (privacyName.isNotEmpty()) {
            // serviceTerms is kept because it is both the format argument for the body text and
            // the phrase searched for when linking it below.
            serviceTerms = hostContext.getString(com.solnevik.watcher.R.string.serviceTerms_text, privacyName)
            val andResId = if (bindingPhone) {
                com.solnevik.watcher.R.string.privacy_policy_text_simple
            } else {
                com.solnevik.watcher.R.string.privacy_policy_text_and
            }
            // Replaces the base text; when bindingPhone is set, the same simple resource is reused
            // with serviceTerms passed as its format argument.
            spannable = SpannableString(hostContext.getString(andResId, serviceTerms))
        }

        val linkColor = hostContext.getColor(com.solnevik.common.R.color.colorSpanClick)

        // 绑定手机号时不添加隐私政策/用户协议链接
        if (!bindingPhone) {
            // These phrases must appear verbatim in the chosen body string, or applyLinkSpan
            // leaves them unlinked.
            val privacyPolicyText = hostContext.getString(com.solnevik.watcher.R.string.privacy_policy_u)
            val userAgreementText = hostContext.getString(com.solnevik.watcher.R.string.user_agreement_u)
            applyLinkSpan(spannable, privacyPolicyText, linkColor) {
                CommonWebActivity.openPrivacyPolicy(hostContext)
            }
            applyLinkSpan(spannable, userAgreementText, linkColor) {
                CommonWebActivity.openUserAgreement(hostContext)
            }
        }
        if (privacyName.isNotEmpty()) {
            applyLinkSpan(spannable, serviceTerms, linkColor) {
                CommonWebActivity.openUrl(hostContext, privacyUrl, privacyName)
            }
        }
        binding.tvContent.text = spannable
    }

    private class LinkClickSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        /**
         * Leaving this empty without calling super skips ClickableSpan's default link color and
         * underline, so the ForegroundColorSpan color is what shows.
         */
        override fun updateDrawState(ds: TextPaint) {
            // 不加下划线
        }
    }
}
