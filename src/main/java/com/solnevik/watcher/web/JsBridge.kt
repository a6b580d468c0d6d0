/*
 * Exposes status bar height and VIP state to page scripts as getters that JavaScript can call.
 */
package com.solnevik.watcher.web

import android.content.Context
import android.webkit.JavascriptInterface
import com.mc.fastkit.ext.getStatusBarHeight
import com.solnevik.watcher.utils.CacheUtils

class JsBridge(val context: Context) {

    @get:JavascriptInterface
    val statusBarHeight: Int
        get() = context.getStatusBarHeight()

    /**
     * This is true when the cached vipType is positive.
     */
    @get:JavascriptInterface
    val vipStatus: Boolean
        get() = CacheUtils.instance.user2.vipType > 0
}
