/*
 * Shows a confirm-or-cancel dialog for the membership service agreement. Setup finds the agreement
 * phrase inside the body text and turns that phrase into a colored, clickable link that opens
 * CommonWebActivity. Confirm runs the caller's callback and then closes the dialog, while cancel
 * only closes it.
 */
package com.solnevik.watcher.dialog.vip

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.utils.SpanBuilder
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipServiceAgreementBinding
import com.solnevik.watcher.web.CommonWebActivity

//會員服務協議
class VipServiceAgreementDialog(
    context: Context,
    val onConfirm: () -> Unit
) : BindingDialog<DialogVipServiceAgreementBinding, VipServiceAgreementDialog>(context) {

    /**
     * Stays -1 until setDialogStyle stores a value, and getDialogStyle returns whatever is stored.
     */
    private var dialogStyle: Int = -1
    override fun getDialogStyle(): Int = dialogStyle
    override fun setDialogStyle(style: Int) {
        dialogStyle = style
    }

    override fun setupViews() {
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // stops the tapped link from getting a colored background.
        binding.tvContent.highlightColor = Color.TRANSPARENT
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        val str = binding.tvContent.text.toString()
        val key = hostContext.getString(R.string.vip_agreement_u)

        // The span range covers only the first occurrence of the phrase in the body text.
        val keyStart = str.indexOf(key)
        val keyEnd = keyStart + key.length
        SpanBuilder(binding.tvContent, str)
            .foregroundColor(
                hostContext.getColor(com.solnevik.common.R.color.colorSpanClick),
                keyStart,
                keyEnd
            )
            .clickable(keyStart, keyEnd, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.open(hostContext)
                }

                // Left empty so the default ClickableSpan drawing (link color and underline) is
                // not applied. The colorSpanClick foreground span alone sets how the link looks.
                override fun updateDrawState(ds: TextPaint) {
                }
            })
            .styleRange(keyStart, keyEnd)
            .commit()
        binding.tvCancel.onClick {
            dismiss()
        }
        binding.tvConfirm.onClick {
            // The callback runs while the dialog is still showing, and the dialog is dismissed
            // after it returns.
            onConfirm.invoke()
            dismiss()
        }
    }
}
