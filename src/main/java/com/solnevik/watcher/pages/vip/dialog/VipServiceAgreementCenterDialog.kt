/*
 * Shows a confirmation dialog whose message ends in a bold, colored agreement phrase that opens
 * the membership purchase web page when tapped. Cancel only closes the dialog, while confirm runs
 * the caller's callback and then closes it. All views are wired in onCreated through the binding
 * supplied by BaseFrameDialog.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.graphics.Typeface
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpanFirst
import com.drake.spannable.span.HighlightSpan
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipServiceAgreementCenterBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.web.CommonWebActivity

class VipServiceAgreementCenterDialog(context: Context, private val onConfirm: () -> Unit) :
    BaseFrameDialog<DialogVipServiceAgreementCenterBinding, VipServiceAgreementCenterDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.color_7f000000)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {

        // The HighlightSpan click handler only receives taps on the text if this movement method
        // is set.
        binding.tvContent.movementMethod = ClickableMovementMethod.getInstance()
        val messageH = context.getString(R.string.i_read_and_agree)
        val khText = context.getString(R.string.vip_agreement_u)
        val message = messageH + khText
        // Because khText is appended last, the first match is that appended phrase, unless
        // messageH already contains the same words.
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
            // The callback runs before dismiss, so it still executes while the dialog is showing.
            onConfirm()
            dismiss()
        }
    }
}
