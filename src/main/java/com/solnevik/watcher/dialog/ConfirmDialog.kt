/*
 * Two-button confirm dialog with a required title and optional content, set up through chained
 * setters that each return the dialog. The text setters only store values; onCreated copies them
 * into the binding and wires both buttons so each runs its optional callback and then dismisses.
 * The configure methods instead act on the bound TextViews at once.
 */
package com.solnevik.watcher.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogConfirmBinding

//通用双按钮
class ConfirmDialog(
    context: Context,
    val title: String,
) : BindingDialog<DialogConfirmBinding, ConfirmDialog>(context) {

    private var onCancelClick: ((View) -> Unit)? = null

    private var onConfirmClick: ((View) -> Unit)? = null

    fun setOnCancelClick(onclick: ((View) -> Unit)?): ConfirmDialog {
        onCancelClick = onclick
        return this
    }

    fun setOnConfirmClick(onclick: ((View) -> Unit)?): ConfirmDialog {
        onConfirmClick = onclick
        return this
    }

    //取消按钮文案
    private var cancelText: String = context.getString(R.string.cancel)

    //确认按钮文案
    private var confirmText: String = context.getString(R.string.confirm)

    //内容文案
    private var contentText: String = ""

    override fun onCreated() {
        binding.tvTitle.text = title
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText
        // When contentText is empty the content view keeps the visibility its layout gives it;
        // only non-empty text makes it visible.
        if (contentText.isNotEmpty()) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = contentText
        }
        // dismiss runs after the callback, and also when no callback was set.
        binding.tvCancel.setDebouncedClick {
            onCancelClick?.invoke(it)
            dismiss()
        }
        binding.tvConfirm.setDebouncedClick {
            onConfirmClick?.invoke(it)
            dismiss()
        }
    }

    fun setCancelTextRes(@StringRes text: Int): ConfirmDialog {
        // Stored text is read only in onCreated, so this and the other text setters take effect
        // only if called before it runs.
        cancelText = activityContext.getString(text)
        return this
    }

    fun configCancel(predicate: (TextView) -> Unit): ConfirmDialog {
        // Changes the view directly instead of storing a value; any text set here is replaced by
        // cancelText if onCreated runs afterwards.
        predicate(binding.tvCancel)
        return this
    }

    fun setCancelText(text: String): ConfirmDialog {
        cancelText = text
        return this
    }

    fun setConfirmTextRes(@StringRes text: Int): ConfirmDialog {
        confirmText = activityContext.getString(text)
        return this
    }

    fun configConfirm(predicate: (TextView) -> Unit): ConfirmDialog {
        predicate(binding.tvConfirm)
        return this
    }

    fun setConfirmText(text: String): ConfirmDialog {
        confirmText = text
        return this
    }

    fun setContentRes(@StringRes text: Int): ConfirmDialog {
        contentText = activityContext.getString(text)
        return this
    }
}
