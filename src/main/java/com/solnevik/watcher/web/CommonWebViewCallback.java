/*
 * Supplies a WebViewCallback whose web-view-created hook does nothing, so creation needs no extra
 * setup.
 */
package com.solnevik.watcher.web;

import com.solnevik.webview.CommonWebView;

import webcallback.WebViewCallback;

public final class CommonWebViewCallback extends WebViewCallback {
    @Override
    public void onWebViewCreated(@org.jetbrains.annotations.Nullable CommonWebView commonWebView) {
    }
}
