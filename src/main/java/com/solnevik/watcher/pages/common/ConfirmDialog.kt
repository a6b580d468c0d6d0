/*
 * Shows a two-button confirmation dialog. The title, button labels, optional body text and click
 * callbacks are set through chained setters before the dialog is shown. The text setters and
 * listener setters only store values in fields, and onCreated later copies those fields into the
 * bound views and wires the clicks. Each button runs its optional callback and then dismisses the
 * dialog. The two style methods differ: they work on the binding's TextViews directly instead of
 * waiting for onCreated.
 */
package com.solnevik.watcher.pages.common

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.mc.fastkit.ext.show
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogConfirmBinding
import com.solnevik.watcher.ext.debounceClick

class ConfirmDialog(context: Context, private val title: String): BaseFrameDialog<DialogConfirmBinding, ConfirmDialog>(context) {

    private var cancelText:String = context.getString(R.string.cancel)

    private var confirmText:String = context.getString(R.string.confirm)

    /**
     * An empty value means there is no body text: onCreated then never calls show() on tvContent,
     * so it keeps the visibility the layout gives it.
     */
    private var contentText:String = ""

    private var cancelListener: ((View) -> Unit)? = null
    private var confirmListener: ((View) -> Unit)? = null

    override var navigationBarColor: Int = context.getColor(R.color.color_7f000000)
    override var isNavigationBarLight: Boolean? = true

    /**
     * The callback runs before dismiss(), so the listener still sees the dialog open.
     */
    private fun onCancelClicked(view:View) {
        cancelListener?.invoke(view)
        dismiss()
    }

    private fun onConfirmClicked(view:View) {
        confirmListener?.invoke(view)
        dismiss()
    }

    override fun onCreated() {
        binding.tvTitle.text = title
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText
        // The content view is only made visible when some text was supplied by setContentText or
        // setContentTextRes.
        if (contentText.isNotEmpty()) {
            binding.tvContent.show()
            binding.tvContent.text = contentText
        }
        binding.tvCancel.debounceClick { onCancelClicked(it) }
        binding.tvConfirm.debounceClick { onConfirmClicked(it) }
    }

    fun setCancelTextRes(@StringRes res: Int): ConfirmDialog {
        this.cancelText = context.getString(res)
        return this
    }

    fun setCancelText(text:String): ConfirmDialog {
        this.cancelText = text
        return this
    }

    /**
     * The lambda gets the cancel TextView itself right away, for any styling the caller wants, and
     * the dialog is returned for chaining.
     */
    inline fun styleCancelButton(predicate: (TextView) -> Unit): ConfirmDialog {
        predicate(binding.tvCancel)
        return this
    }

    fun setConfirmTextRes(@StringRes res: Int): ConfirmDialog {
        this.confirmText = context.getString(res)
        return this
    }

    fun setConfirmText(text:String): ConfirmDialog {
        this.confirmText = text
        return this
    }

    inline fun styleConfirmButton(predicate: (TextView) -> Unit): ConfirmDialog {
        predicate(binding.tvConfirm)
        return this
    }

    fun setContentTextRes(@StringRes res: Int): ConfirmDialog {
        this.contentText = context.getString(res)
        return this
    }

    fun setContentText(text:String): ConfirmDialog {
        this.contentText = text
        return this
    }

    /**
     * Passing null clears an earlier callback, and the button then only dismisses the dialog.
     */
    fun setCancelListener(listener: ((View) -> Unit)?): ConfirmDialog {
        this.cancelListener = listener
        return this
    }

    fun setConfirmListener(listener: ((View) -> Unit)?): ConfirmDialog {
        this.confirmListener = listener
        return this
    }
}
