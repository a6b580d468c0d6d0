/*
 * Builds a dialog that shows two hint lines, each with one phrase coloured in the warning colour
 * and made bold. onCreated marks the hint as shown in CacheUtils as soon as the dialog is built.
 * It then fills both lines through the span builders and wires the buttons. Close only dismisses
 * the dialog, while OK runs onConfirm first and then dismisses.
 */
package com.solnevik.watcher.pages.shot

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogIosScreenshotHintBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.utils.CacheUtils

/**
 * iOS 截图功能提示弹窗
 *
 * @param onConfirm 点击确认按钮时的回调，回调后关闭弹窗
 */
class IOSScreenshotHintDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : BaseFrameDialog<DialogIosScreenshotHintBinding, IOSScreenshotHintDialog>(context) {

    /**
     * Taps outside the dialog do not close it, so it is closed through its buttons.
     */
    override var isDismissOnTouchOutside: Boolean = false

    /**
     * Finds the first occurrence of the highlight inside the full text; for example, full "abcdef"
     * with highlight "cd" gives start 2 and end 4. If the highlight is missing, indexOf returns -1
     * and the text comes back without spans.
     */
    private fun buildItem1Span(color: Int): SpannableString {
        val full = context.getString(R.string.ios_screenshot_hint_item1)
        val highlight = context.getString(R.string.ios_screenshot_hint_item1_highlight)
        val span = SpannableString(full)
        val start = full.indexOf(highlight)
        if (start >= 0) {
            val end = start + highlight.length
            span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * Works the same way as buildItem1Span, but on the second item's strings.
     */
    private fun buildItem2Span(color: Int): SpannableString {
        val full = context.getString(R.string.ios_screenshot_hint_item2)
        val highlight = context.getString(R.string.ios_screenshot_hint_item2_highlight)
        val span = SpannableString(full)
        val start = full.indexOf(highlight)
        if (start >= 0) {
            val end = start + highlight.length
            span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    override fun onCreated() {
        // The flag is set before the user taps anything, so it stays true even when the dialog is
        // closed with the close icon.
        CacheUtils.isShownIOSScreenshotHint = true
        val warningColor = ContextCompat.getColor(context, R.color.colorWarning)
        binding.tvItem1.text = buildItem1Span(warningColor)
        binding.tvItem2.text = buildItem2Span(warningColor)
        binding.ivClose.setDebouncedClick { dismiss() }
        binding.tvOk.debounceClick {
            onConfirm()
            dismiss()
        }
    }
}
