/*
 * Shows an account-unregister reminder whose agreement phrase becomes a colored, clickable link to
 * the agreement page, with the unregister button gated by a checkbox. Pressing unregister opens a
 * second ConfirmDialog. Only that dialog's confirm path closes this one and runs onConfirm. The
 * display of the confirm dialog and each button choice are reported to EventTracker under
 * "logoff".
 */
package com.solnevik.watcher.dialog.user

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.mc.fastkit.utils.SpanBuilder
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogUnregisterRemindBinding
import com.solnevik.watcher.dialog.ConfirmDialog
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.web.CommonWebActivity

class UnregisterRemindDialog(context: Context, private val onConfirm: () -> Unit) :
    BindingDialog<DialogUnregisterRemindBinding, UnregisterRemindDialog>(context) {
    private var index = -1
    fun onIndexChange(index: Int) {
        this.index = index
    }

    fun getIndex(): Int {
        return index
    }

    override fun onCreated() {
        val str = binding.tvReadVipPolicy.text.toString()
        val agreement = context.getString(R.string.unregister_agreement_u)
        // The layout text must contain the agreement phrase, because its indexOf position sets the
        // span range; for example, text "Read X" with agreement "X" gives start 5 and end 6.
        val start = str.indexOf(agreement)
        val end = start + agreement.length

        SpanBuilder(binding.tvReadVipPolicy, str)
            .foregroundColor(context.getColor(com.solnevik.common.R.color.colorSpanClick), start, end)
            .clickable(start, end, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.startUnregisterAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Leave the paint unchanged: no underline, the color comes from the foreground span
                }
            })
            .style(start, end).build()

        binding.ivClose.click {
            dismiss()
        }
        // Unregister is enabled only while the checkbox is checked; before the first toggle, its
        // state comes from the layout.
        binding.cbReadVipPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.tvUnregister.setEnabled(isChecked)
        }
        binding.tvUnregister.click {
            ConfirmDialog(
                context,
                context.getString(R.string.sure_to_unregister)
            )
                .setConfirmTextRes(R.string.confirm2)
                .setCancelTextRes(R.string.cancel)
                .setContentRes(R.string.sure_to_unregister_hint)
                .setOnConfirmClick {
                    // This dialog closes before onConfirm runs, and the confirm event is logged
                    // after the callback returns.
                    dismiss()
                    onConfirm()
                    EventTracker.onEvent("logoff", "action", "确定")
                }.setOnCancelClick {
                    EventTracker.onEvent("logoff", "action", "取消")
                }.showDialog()
            // Logged as soon as the confirm dialog is shown, whichever button is later pressed.
            EventTracker.onEvent("logoff", "action", "确认弹窗展示")
        }

    }
}
