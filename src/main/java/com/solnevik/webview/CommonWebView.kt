package com.solnevik.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView a WebComponent shows: JavaScript and DOM storage on.
 */
@SuppressLint("SetJavaScriptEnabled")
open class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** Loads the current page again. */
    fun reloadPage() = reload()
}
