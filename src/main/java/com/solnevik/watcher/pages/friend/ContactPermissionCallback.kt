/*
 * Handles the result of the contact-read permission request made from AddFriendActivity. It opens
 * ContactInfoListActivity only when every requested permission is granted, and otherwise shows the
 * permission tip.
 */
package com.solnevik.watcher.pages.friend

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R

/**
 * 读取通讯录权限回调。
 *
 * 授权成功后进入 [ContactInfoListActivity]。
 */
internal class ContactPermissionCallback(
    private val activity: AddFriendActivity
) : OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // 提示用户授予通讯录权限。
        showToast(R.string.contact_info_read_permission_tip)
        // The tip is shown on every denial; only a permanent denial also opens the system settings
        // page for these permissions.
        if (doNotAskAgain) {
            // 被永久拒绝时，跳转系统设置。
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (!allGranted) {
            // 提示用户授予通讯录权限，否则无法继续。
            showToast(R.string.contact_info_read_permission_tip)
            return
        }
        // 授权成功后进入 ContactInfoListActivity。
        ContactInfoListActivity.start(activity)
    }
}
