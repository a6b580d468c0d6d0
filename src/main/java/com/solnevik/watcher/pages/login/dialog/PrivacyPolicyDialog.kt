/*
 * Shows a privacy consent dialog that back presses and outside taps cannot close, so the user has
 * to answer with agree or disagree. applyLinkSpans finds the user agreement and privacy policy
 * titles inside the dialog text, colours them, and makes each one open its web page when tapped.
 * Agree runs onAgree and then closes the dialog after a delay, while disagree runs onDisagree and
 * closes it at once.
 */
package com.solnevik.watcher.pages.login.dialog

import app.change.EventReporter
import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogPrivacyPolicyBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.web.CommonWebActivity
import app.util.SpannableBuilder

class PrivacyPolicyDialog(
    context: Context,
    private val onAgree: () -> Unit,
    private val onDisagree: () -> Unit = {},
) : BindingDialog<DialogPrivacyPolicyBinding, PrivacyPolicyDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        // With both flags off, the dialog stays open until one of its two buttons is tapped.
        isDismissOnBackPressed = false
        isDismissOnTouchOutside = false
        applyLinkSpans()
        binding.tvAgree.debounceClick {
            EventReporter.trackClick("同意并进入")
            onAgree.invoke()
            // 延迟关闭
            dismiss(500L)
        }
        binding.tvDisagree.debounceClick {
            onDisagree.invoke()
            dismiss()
        }
    }

    fun applyLinkSpans() {
        // A transparent highlight keeps the text view from painting a background over a link while
        // it is pressed.
        binding.tvContent.highlightColor = Color.TRANSPARENT
        val content = context.getString(R.string.dialog_privacy_policy_content)
        val agreementText = context.getString(R.string.user_agreement_u)
        // indexOf finds only the first occurrence, so only that copy of each title gets styled and
        // made clickable.
        val agreementStart = content.indexOf(agreementText)
        val agreementEnd = agreementStart + agreementText.length
        val policyText = context.getString(R.string.privacy_policy_u)
        val policyStart = content.indexOf(policyText)
        val policyEnd = policyStart + policyText.length
        SpannableBuilder(binding.tvContent, content)
            .foregroundColor(context.getColor(R.color.colorSpanClick), agreementStart, agreementEnd)
            .foregroundColor(context.getColor(R.color.colorSpanClick), policyStart, policyEnd)
            .clickable(agreementStart, agreementEnd, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.openUserAgreement(context, false)
                }

                // Leaving this empty also skips the default link colour, so the foregroundColor
                // span set above decides how the title looks.
                override fun updateDrawState(ds: TextPaint) {
                    // 不添加下划线
                }
            })
            .clickable(policyStart, policyEnd, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.openPrivacyPolicy(context, false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // 不添加下划线
                }
            })
            .apply()
    }
}
