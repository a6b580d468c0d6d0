/*
 * Makes a single call asking the shared HxImHelper instance to ensure the IM login.
 */
package com.solnevik.watcher.pages.main

import com.solnevik.watcher.widget.im.HxImHelper

/**
 * Im 链接协程
 */
internal class ImConnectCoroutine {
    /**
     * 更新Im登录连接
     */
    suspend fun update() {
        HxImHelper.instance.ensureLoggedIn()
    }
}
