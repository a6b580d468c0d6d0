package com.solnevik.webview

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import interceptor.WebInterceptor
import org.json.JSONObject as PlainJson

/**
 * A web page view that hands page events and page commands to its WebInterceptor. Pages send a
 * command with `window.nativeBridge.invoke(command, argsJson, callbackName)`; the app answers by
 * calling `callbackName(result)` when a callback name is given.
 */
class WebComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val currentWebView: CommonWebView? = CommonWebView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private val main = Handler(Looper.getMainLooper())

    var webInterceptor: WebInterceptor? = null
        set(value) {
            field = value
            install(value)
        }

    private fun install(interceptor: WebInterceptor?) {
        val webView = currentWebView ?: return
        if (interceptor == null) {
            webView.webViewClient = WebViewClient()
            webView.removeJavascriptInterface(BRIDGE_NAME)
            webView.setDownloadListener(null)
            return
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                interceptor.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                val script = interceptor.getJsSource(url)
                if (script.isNotEmpty()) view?.evaluateJavascript(script, null)
                interceptor.onUrlChanged(url, view?.canGoBack() == true)
                interceptor.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    interceptor.onReceivedError(view, error.errorCode, error.description?.toString(), request.url?.toString())
                }
            }
        }
        webView.setDownloadListener { url, _, disposition, mimeType, _ ->
            interceptor.onDownloadStart(context, url, disposition, mimeType)
        }
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    fun loadUrl(url: String) {
        val target = webInterceptor?.rewriteUrl(url)?.takeIf { it.isNotEmpty() } ?: url
        currentWebView?.loadUrl(target)
    }

    fun evaluateJs(script: String, callback: ValueCallback<String>?) {
        main.post { currentWebView?.evaluateJavascript(script, callback) }
    }

    fun executeJs(script: String, callback: ValueCallback<String>?) = evaluateJs(script, callback)

    fun callJs(script: String) = evaluateJs(script, null)

    private inner class Bridge {
        @JavascriptInterface
        fun invoke(command: String, args: String?, callback: String?) {
            main.post {
                val interceptor = webInterceptor ?: return@post
                val webView = currentWebView ?: return@post
                val json = args?.takeIf { it.isNotBlank() }?.let { runCatching { JSON.parseObject(it) }.getOrNull() }
                val result = interceptor.handleWebCommand(webView, command, json, null)
                if (!callback.isNullOrBlank()) {
                    val value = when (result) {
                        null, is Unit -> ""
                        is JSONObject -> result.toJSONString()
                        is Number, is Boolean -> result.toString()
                        else -> PlainJson.quote(result.toString())
                    }
                    callJs("$callback($value)")
                }
            }
        }
    }

    private companion object {
        const val BRIDGE_NAME = "nativeBridge"
    }
}
