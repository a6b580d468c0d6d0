/*
 * Shows a warning before the account is deleted. The agreement name inside the notice text becomes
 * a bold, coloured link that opens the agreement page. The delete button follows the checkbox
 * state. Tapping it opens a second ConfirmDialog, and only that dialog's confirm closes this one
 * and calls onConfirm.
 */
package com.solnevik.watcher.pages.user.dialog

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogUnregisterRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.web.CommonWebActivity
import app.util.SpannableBuilder

class UnregisterRemindDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : BindingDialog<DialogUnregisterRemindBinding, UnregisterRemindDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        // The span offsets come from the view's current text. The agreement string must appear in
        // that text, where start is its first occurrence and end is exclusive.
        val text = binding.tvReadVipPolicy.text.toString()
        val content = context.getString(R.string.unregister_agreement_u)
        val start = text.indexOf(content)
        val end = start + content.length
        SpannableBuilder(binding.tvReadVipPolicy, text)
            .foregroundColor(context.getColor(R.color.colorSpanClick), start, end)
            .clickable(start, end, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.openUnregisterAgreement(this@UnregisterRemindDialog.context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // 不调用父类实现，去掉默认的下划线和链接色
                }
            })
            .bold(start, end)
            .apply()

        // 关闭按钮
        binding.ivClose.setDebouncedClick {
            dismiss()
        }

        // 协议勾选
        binding.cbReadVipPolicy.setOnCheckedChangeListener { _, isChecked ->
            binding.tvUnregister.isEnabled = isChecked
        }

        //注销账号
        binding.tvUnregister.debounceClick {
            // In the confirm listener, this dialog is dismissed before onConfirm runs, so the
            // callback runs after the reminder has closed.
            ConfirmDialog(context, context.getString(R.string.sure_to_unregister))
                .setConfirmTextRes(R.string.confirm2)
                .setCancelTextRes(R.string.cancel)
                .setContentTextRes(R.string.sure_to_unregister_hint)
                .setConfirmListener {
                    dismiss()
                    onConfirm.invoke()
                }
                .show()
        }
    }
}
