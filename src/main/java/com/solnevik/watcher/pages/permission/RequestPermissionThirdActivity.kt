package com.solnevik.watcher.pages.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.utils.PermissionCheckUtils

/**
 * 第三级页面：关闭前两级权限提示页，并打开该权限所在的系统设置页（已授权时只关闭）。
 * type is a PermissionItem type, as in PermissionCheckUtils.
 */
class RequestPermissionThirdActivity : FragmentActivity() {

    companion object {
        fun start(context: Context?, type: Int) {
            context ?: return
            context.startActivity(Intent(context, RequestPermissionThirdActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra("type", 3)
        ActivityStack.instance.finishActivity(RequestPermissionFirstActivity::class.java)
        ActivityStack.instance.finishActivity(RequestPermissionSecondActivity::class.java)
        if (!PermissionCheckUtils.isPermissionGranted(this, type)) {
            // A device without the specific settings screen gets the app's details page.
            runCatching { startActivity(settingsIntent(type)) }
                .onFailure { runCatching { startActivity(appDetailsIntent()) } }
        }
        finish()
    }

    private fun settingsIntent(type: Int): Intent = when (type) {
        1 -> Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        2 -> Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        PermissionType.NOTIFICATION_PERMISSION -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        7 -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        8 -> Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        else -> appDetailsIntent()
    }

    private fun appDetailsIntent() =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
}
