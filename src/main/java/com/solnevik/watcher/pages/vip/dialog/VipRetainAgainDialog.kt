/*
 * Shows a non-cancellable retention prompt whose title, body and button texts come from the
 * caller, and hides the title or body view when its text is empty. Each button click reports an
 * event made of from, a hyphen and the button's text. Cancel dismisses the dialog and then calls
 * onClose. Confirm only calls onConfirm, so the dialog stays open unless that callback closes it.
 */
package com.solnevik.watcher.pages.vip.dialog

import app.change.EventReporter
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipRetainAgainBinding

class VipRetainAgainDialog(
    context: Context,
    private val title: CharSequence,
    private val content: CharSequence,
    private val confirm: CharSequence,
    private val cancel: CharSequence,
    private val from: String,
    private val onConfirm: () -> Unit,
    private val onClose: () -> Unit,
) : BaseFrameDialog<DialogVipRetainAgainBinding, VipRetainAgainDialog>(context) {
    /**
     * Back press and outside taps are both disabled, so only the two buttons lead out of the
     * dialog.
     */
    override var isDismissOnBackPressed: Boolean = false

    override var isDismissOnTouchOutside: Boolean = false


    override fun onCreated() {
        EventReporter.trackPageView(from)
        binding.imageView.setImageResource(R.drawable.img_dialog_retain_again)
        // Sets the pressed-state fill colour of tvBg; the change takes effect only after commit().
        binding.tvBg.getPressedAttrs()
            .setSolidColor(ContextCompat.getColor(context, R.color.color_ffd8c6))
            .commit()
        binding.tvTitle.setVisibility(if (title.isNotEmpty()) View.VISIBLE else View.GONE)
        binding.tvContent.setVisibility(if (content.isNotEmpty()) View.VISIBLE else View.GONE)
        binding.tvTitle.setText(title)
        binding.tvContent.setText(content)
        binding.tvConfirm.textView.setText(confirm)
        binding.tvCancel.setText(cancel)
        binding.tvConfirm.setDebouncedClick {
            // The event name uses the button's displayed text, so changing the confirm text also
            // changes the reported event name.
            EventReporter.trackEvent(from+"-"+binding.tvConfirm.textView.text)
           onConfirm()

        }
        binding.tvCancel.setDebouncedClick {
            EventReporter.trackEvent(from+"-"+binding.tvCancel.text)
            // dismiss runs before onClose, so the callback sees the dialog already closing.
            dismiss()
            onClose()

        }
    }
}
