/*
 * Presents an agreement confirmation dialog built on BindingDialog, with a message whose trailing
 * agreement phrase is styled bold and colored and, when tapped, opens the membership purchase web
 * page. Confirm invokes the supplied callback and then dismisses, while cancel only dismisses.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.graphics.Typeface
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpanFirst
import com.drake.spannable.span.HighlightSpan
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipServiceAgreementBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.web.CommonWebActivity

class VipServiceAgreementDialog(context: Context, private val onConfirm: () -> Unit) :
    BindingDialog<DialogVipServiceAgreementBinding, VipServiceAgreementDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {

        // Taps on the HighlightSpan only reach its click lambda if this movement method is set.
        binding.tvContent.movementMethod = ClickableMovementMethod.getInstance()
        val messageH = context.getString(R.string.i_read_and_agree)
        val khText = context.getString(R.string.vip_agreement_u)
        val message = messageH + khText
        // The first occurrence of khText is highlighted, which is the appended phrase unless
        // messageH already contains it.
        binding.tvContent.text = message.replaceSpanFirst(khText, false) {
            HighlightSpan(
                context.getColor(R.color.colorSpanClick),
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            ) {
                CommonWebActivity.openMemberPurchase(context)
            }
        }

        binding.tvCancel.debounceClick {
            dismiss()
        }
        binding.tvConfirm.debounceClick {
            // The callback runs before the dialog closes.
            onConfirm()
            dismiss()
        }
    }
}
