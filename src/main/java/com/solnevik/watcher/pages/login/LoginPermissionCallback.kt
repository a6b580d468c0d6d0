/*
 * Receives permission request results; both handlers have empty bodies, so neither outcome
 * triggers any action here.
 */
package com.solnevik.watcher.pages.login

import com.hjq.permissions.OnPermissionCallback

/**
 * 登录权限请求回调
 */
class LoginPermissionCallback : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
    }

}
