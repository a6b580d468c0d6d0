/*
 * Shows a privacy-policy reminder whose text holds coloured, tappable links, and runs onConfirm
 * and then closes when the user confirms. setupPrivacyText picks the base string from bindingPhone
 * and from whether a privacyName was given. It then marks the privacy policy, the user agreement
 * and the optional named terms as links that open CommonWebActivity pages. Cancel just closes the
 * dialog.
 */
package com.solnevik.watcher.pages.login.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogPrivacyPolicyReadRemindBinding
import com.solnevik.watcher.web.CommonWebActivity

/**
 * 隐私协议已阅读弹窗
 *
 * @param context Context
 * @param privacyName String
 * @param privacyUrl String
 * @param bindingPhone Boolean
 * @param onConfirm Function0<Unit>
 */
class PrivacyPolicyReadRemindDialog(
    context: Context,
    private val privacyName: String = "",
    private val privacyUrl: String = "",
    private val bindingPhone: Boolean = false,
    private val onConfirm: () -> Unit
) : BindingDialog<DialogPrivacyPolicyReadRemindBinding, PrivacyPolicyReadRemindDialog>(context) {

    override var backgroundColor: Int = context.getColor(R.color.colorCard)

    override var cancelable: Boolean? = true


    /**
     * Colours and links only the first occurrence of content, and marks nothing when the text
     * lacks it; for example, content "Terms" in "Read the Terms" gives index 9, so both spans run
     * from 9 to 14.
     */
    private fun SpannableString.applyClickableSpan(
        content: String,
        color: Int,
        click: () -> Unit
    ) {
        val index = this.toString().indexOf(content)
        if (index == -1) return

        // Both spans cover the same range; the colour span is needed because CallbackSpan draws
        // nothing itself.
        setSpan(
            ForegroundColorSpan(color),
            index, index + content.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setSpan(
            CallbackSpan(click),
            index, index + content.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    private fun setupPrivacyText(privacyName: String = "", privacyUrl: String = "") {
        binding.tvContent.apply {
            // LinkMovementMethod routes taps to the clickable spans, and the transparent highlight
            // hides the tint shown while a link is pressed.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }

        var spanStr = SpannableString(
            hostContext.getString(if (bindingPhone) R.string.privacy_policy_text_simple else R.string.privacy_policy_text)
        )

        // When a name is given, spanStr is rebuilt from a string that takes the formatted terms as
        // its argument, and this replaces the first choice.
        val serviceTerms = if (privacyName.isNotEmpty()) {
            hostContext.getString(R.string.serviceTerms_text, privacyName).also {
                spanStr = SpannableString(
                    hostContext.getString(if (bindingPhone) R.string.privacy_policy_text_simple else R.string.privacy_policy_text_and, it)
                )
            }
        } else {
            ""
        }

        val color = hostContext.getColor(R.color.colorSpanClick)

        // With bindingPhone set, the policy and agreement stay plain text, and only the named
        // terms can be linked.
        if (!bindingPhone) {
            val privacyPolicyU = hostContext.getString(R.string.privacy_policy_u)
            val userAgreementU = hostContext.getString(R.string.user_agreement_u)

            spanStr.applyClickableSpan(privacyPolicyU, color) {
                CommonWebActivity.openPrivacyPolicy(hostContext)
            }

            spanStr.applyClickableSpan(userAgreementU, color) {
                CommonWebActivity.openUserAgreement(hostContext)
            }
        }

        // serviceTerms must appear verbatim in spanStr, or no link is set for it.
        if (privacyName.isNotEmpty()) {
            spanStr.applyClickableSpan(serviceTerms, color) {
                CommonWebActivity.openUrl(hostContext, privacyUrl, privacyName)
            }
        }

        binding.tvContent.text = spanStr
    }

    override fun onCreated() {
        setupPrivacyText(privacyName, privacyUrl)

        binding.tvCancel.click {
            dismiss()
        }
        binding.tvConfirm.click {
            // onConfirm runs before dismiss, so the callback fires while the dialog is still
            // showing.
            onConfirm()
            dismiss()
        }
    }
}
