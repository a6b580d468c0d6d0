package com.solnevik.watcher.pages.login.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clicks reach this span only when the TextView has LinkMovementMethod set.
 */
class CallbackSpan(private val action: () -> Unit) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        action.invoke()
    }

    // Leaves the text's look untouched, so no default link styling is applied
    override fun updateDrawState(ds: TextPaint) {
    }
}
