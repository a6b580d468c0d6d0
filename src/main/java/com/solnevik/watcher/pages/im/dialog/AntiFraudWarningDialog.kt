/*
 * Shows a modal warning dialog whose icon, title, body and button label each fall back to a
 * built-in resource when the caller passes null. Back press and outside touches are turned off, so
 * the user closes it through the confirm button or the optional close icon, each of which calls
 * dismissDelayed and its matching callback.
 */
package com.solnevik.watcher.pages.im.dialog

import android.content.Context
import android.view.View
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAntiFraudWarningBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.toSpanned

class AntiFraudWarningDialog(
    context: Context,
    private val title: CharSequence? = null,
    private val content: CharSequence? = null,
    private val buttonText: CharSequence? = null,
    private val iconRes: Int? = null,
    private val showCloseButton: Boolean = false,
    private val onCloseAction: (() -> Unit)? = null,
    private val onConfirmAction: (() -> Unit)? = null,
) : BaseFrameDialog<DialogAntiFraudWarningBinding, AntiFraudWarningDialog>(context) {

    override var isDismissOnBackPressed: Boolean = false

    override var isDismissOnTouchOutside: Boolean = false

    override fun onCreated() {
        binding.ivIcon.setImageResource(iconRes ?: R.drawable.ic_suspect_warning)
        binding.tvTitle.text = title ?: context.getString(R.string.linkup_warmly_reminds_you)
        // Only the default body text goes through toSpanned; caller-supplied content is shown
        // exactly as given.
        binding.tvSuspectWarningContent.text = content
            ?: context.getString(R.string.suspect_warning_content).toSpanned()
        binding.tvIKnown.text = buttonText ?: context.getString(R.string.i_known)
        // GONE rather than INVISIBLE, so a hidden close icon takes no layout space.
        binding.ivClose.visibility = if (showCloseButton) View.VISIBLE else View.GONE

        binding.tvIKnown.debounceClick(onClick = ::onConfirmClicked)
        binding.ivClose.setDebouncedClick(::onCloseClicked)
    }

    private fun onConfirmClicked(view: View) {
        // The confirm callback runs before the dismiss request, whereas close dismisses first.
        onConfirmAction?.invoke()
        dismissDelayed()
    }

    private fun onCloseClicked(view: View) {
        dismissDelayed()
        onCloseAction?.invoke()
    }
}
