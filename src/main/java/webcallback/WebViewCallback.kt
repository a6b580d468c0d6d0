package webcallback

import com.solnevik.webview.CommonWebView

/**
 * Told about the web views a WebComponent creates.
 */
abstract class WebViewCallback {
    open fun onWebViewCreated(commonWebView: CommonWebView) {}
}
