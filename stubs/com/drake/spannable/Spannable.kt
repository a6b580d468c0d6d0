// Stand-in for Drake Spannable (com.github.liangjingkanji:spannable, not served): puts spans on the matched parts of a text.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Each occurrence of [oldValue] gets what [replacement] returns: a span (or an array/list of
 * spans) set over it, a CharSequence put in its place, or null to leave it as it is.
 * A SpannableStringBuilder receiver is changed in place and returned; any other text is copied
 * into a new SpannableStringBuilder, so calls can go on adding spans to the result in place.
 */
fun CharSequence.replaceSpan(
    oldValue: String,
    ignoreCase: Boolean = false,
    replacement: (MatchResult) -> Any?
): CharSequence = applySpans(oldValue, ignoreCase, false, replacement)

/** As [replaceSpan], for the first occurrence only. */
fun CharSequence.replaceSpanFirst(
    oldValue: String,
    ignoreCase: Boolean = false,
    replacement: (MatchResult) -> Any?
): CharSequence = applySpans(oldValue, ignoreCase, true, replacement)

private fun CharSequence.applySpans(
    oldValue: String,
    ignoreCase: Boolean,
    firstOnly: Boolean,
    replacement: (MatchResult) -> Any?
): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    if (oldValue.isEmpty()) return builder
    val regex = if (ignoreCase) Regex(Regex.escape(oldValue), RegexOption.IGNORE_CASE) else Regex(Regex.escape(oldValue))
    val matches = regex.findAll(this).let { if (firstOnly) it.take(1) else it }.toList()
    if (matches.isEmpty()) return builder
    // From the last match back, so a replaced text does not move the earlier ranges.
    for (match in matches.asReversed()) {
        val start = match.range.first
        val end = match.range.last + 1
        when (val value = replacement(match)) {
            null -> Unit
            is CharSequence -> builder.replace(start, end, value)
            is Array<*> -> value.filterNotNull().forEach { builder.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            is Iterable<*> -> value.filterNotNull().forEach { builder.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            else -> builder.setSpan(value, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
