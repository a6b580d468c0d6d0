package interceptor

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import com.alibaba.fastjson.JSONObject
import com.solnevik.webview.CommonWebView
import com.solnevik.webview.WebComponent

/**
 * Page-specific behaviour of a WebComponent: URL rewriting, injected script, page events, file
 * downloads and the commands the page sends to the app.
 */
abstract class WebInterceptor(val component: WebComponent) {

    /** The component's web view. */
    val commonWebView: CommonWebView get() = component.currentWebView!!

    open fun onUrlChanged(url: String?, canGoBack: Boolean) {}

    /** The URL actually loaded for url. */
    open fun rewriteUrl(url: String?): String = url ?: ""

    /** Script run in each page once it has loaded ("" for none). */
    open fun getJsSource(url: String?): String = ""

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    open fun onPageFinished(webView: WebView?, url: String?) {}

    open fun onReceivedError(webView: WebView, errorCode: Int, description: String?, failingUrl: String?) {}

    /**
     * A command the page sent (name, arguments, extra value); the result goes back to the page's
     * callback.
     */
    open fun handleWebCommand(webView: CommonWebView, command: String, args: JSONObject?, jsValue: JSONObject?): Any? = null

    /** Key of the web cache of this page (pages of different keys do not share cached data). */
    open fun getCacheSize(): String = ""

    open fun onDownloadStart(context: Context?, url: String?, disposition: String?, mimeType: String?) {}

    abstract fun getActivity(): Activity
}
