/*
 * Handles the QR scan permission result for AddFriendActivity, launching QRCodeScanActivity
 * through the activity's scanLauncher only when all permissions are granted.
 */
package com.solnevik.watcher.pages.friend

import android.content.Intent
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 二维码扫描权限回调。
 *
 * 授权成功后启动 [QRCodeScanActivity]。
 */
internal class QrScanPermissionCallback(
    private val activity: AddFriendActivity
) : OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // A denial that can still be asked again is ignored silently, and a partial grant in
        // onGranted launches nothing.
        if (doNotAskAgain) {
            // 被永久拒绝时，跳转系统设置。
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) {
            // 授权成功后启动扫码界面。
            activity.scanLauncher.launch(Intent(activity, QRCodeScanActivity::class.java))
        }
    }
}
