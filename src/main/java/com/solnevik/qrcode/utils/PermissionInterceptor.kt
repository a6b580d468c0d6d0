package com.solnevik.qrcode.utils

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.solnevik.qrcode.ui.PermissionDialog

/**
 * Explains why the permission is needed before asking: the system request starts only once the
 * user confirms the explanation.
 */
class PermissionInterceptor : OnPermissionInterceptor {

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        PermissionDialog(activity) {
            super.launchPermissionRequest(activity, allPermissions, callback)
        }.show()
    }
}
