/*
 * Shows a dialog that asks the user to read the terms before going on, naming the privacy policy,
 * the user agreement and an optional service terms document in one sentence. onCreated builds that
 * sentence from string resources, turns each named part into a bold clickable span that opens its
 * web page, and wires the buttons. Only confirm runs onConfirm, and it runs before the dialog
 * closes; cancel just closes it.
 */
package com.solnevik.watcher.pages.login.dialog

import app.change.EventReporter
import android.content.Context
import android.graphics.Typeface
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogPolicyRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.web.CommonWebActivity

class PolicyRemindDialog(
    context: Context,
    private val name: String = "", // 服务条款名称
    private val url: String = "", // 服务条款地址
    private val agreed: Boolean = false, // 为 true 时不展示隐私政策与用户协议
    private val onConfirm: () -> Unit,
) :
    BindingDialog<DialogPolicyRemindBinding, PolicyRemindDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        EventReporter.trackShow("请阅读协议弹窗")
        // When agreed is true these two parts are left out of the sentence, so only the service
        // terms, if any, are named.
        val policy = if (agreed) "" else context.getString(R.string.privacy_policy_u)
        val agreement = if (agreed) "" else context.getString(R.string.user_agreement_u)
        val service = if (name.isNotEmpty()) {
            context.getString(R.string.service_terms_text, name)
        } else {
            ""
        }
        // The joining word is added only when both groups appear: for agreed false and a non-empty
        // name the text is policy + agreement + and + service, and with no name it ends after the
        // agreement.
        val and = if (!agreed && service.isNotEmpty()) context.getString(R.string.and) else ""
        val content = context.getString(
            R.string.dialog_read_remind_above,
            policy + agreement + and + service
        )
        // Without this movement method the text view would not pass taps on to the HighlightSpan
        // handlers below.
        binding.tvContent.movementMethod = ClickableMovementMethod.getInstance()
        content
            .replaceSpan(policy) {
                HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                    CommonWebActivity.openPrivacyPolicy(context)
                }
            }
            .replaceSpan(agreement) {
                HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                    CommonWebActivity.openUserAgreement(context)
                }
            }.let {
                // The service terms get a span only when a name was given, so url is opened only
                // for a named document.
                if (service.isNotEmpty()) {
                    it.replaceSpan(service) {
                        HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                            CommonWebActivity.openUrl(
                                context,
                                url,
                                name
                            )
                        }
                    }
                } else {
                    it
                }
            }.apply {
                binding.tvContent.text = this
            }

        binding.tvCancel.debounceClick { dismiss() }
        binding.tvConfirm.debounceClick {
            EventReporter.trackClick("已阅读并同意")
            onConfirm.invoke()
            dismiss()
        }
    }
}
