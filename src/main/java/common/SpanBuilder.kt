package common

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Collects spans over ranges of [text]; [build] puts the styled text on [textView].
 */
class SpanBuilder(private val textView: TextView, text: CharSequence) {

    private val spannable = SpannableString(text)

    fun foregroundColor(color: Int, start: Int, end: Int): SpanBuilder = span(ForegroundColorSpan(color), start, end)

    fun clickable(start: Int, end: Int, span: ClickableSpan): SpanBuilder = span(span, start, end)

    fun bold(start: Int, end: Int): SpanBuilder = span(StyleSpan(Typeface.BOLD), start, end)

    fun build(): CharSequence {
        textView.text = spannable
        return spannable
    }

    private fun span(what: Any, start: Int, end: Int): SpanBuilder = apply {
        spannable.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
