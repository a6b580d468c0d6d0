package com.solnevik.watcher.utils

import android.Manifest
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.mc.fastkit.ext.app

/**
 * Checks behind the permission list. Item types: 0 location (always), 1 battery optimisation
 * exemption, 2 usage access, 4 notifications, 5 auto-start, 6 kept in recent tasks, 7 overlay,
 * 8 accessibility, 9 call log, 10 activity recognition. Auto-start and keeping in recents cannot
 * be read from the system, so they count as done once the user has confirmed them.
 */
object PermissionCheckUtils {

    private val requiredTypes = intArrayOf(0, 1, 2, 4, 5, 6, 9, 10)

    fun isPermissionGranted(context: Context, type: Int): Boolean = when (type) {
        0 -> isBackgroundLocationGranted(context)
        1 -> isBatteryExempt(context)
        2 -> isUsageAccessGranted(context)
        4 -> NotificationManagerCompat.from(context).areNotificationsEnabled()
        5 -> CacheUtils.isAutoStartup
        6 -> CacheUtils.isPinAppBackground
        7 -> isOverlayPermissionGranted(context)
        8 -> isAccessibilityEnabled(context)
        9 -> granted(context, Manifest.permission.READ_CALL_LOG)
        10 -> Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(context, Manifest.permission.ACTIVITY_RECOGNITION)
        else -> false
    }

    fun hasAllPermissions(context: Context): Boolean = requiredTypes.all { isPermissionGranted(context, it) }

    fun isCoarseFineLocationGranted(): Boolean =
        granted(app, Manifest.permission.ACCESS_FINE_LOCATION) || granted(app, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun isBatteryExempt(context: Context): Boolean {
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return power.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun isOverlayPermissionGranted(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun hasOverlayPermission(context: Context): Boolean = isOverlayPermissionGranted(context)

    private fun isBackgroundLocationGranted(context: Context): Boolean {
        val foreground = granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return foreground && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
    }

    private fun isUsageAccessGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        val mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun isAccessibilityEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?: return false
        return enabled.split(':').any {
            ComponentName.unflattenFromString(it)?.packageName == context.packageName
        }
    }

    private fun granted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
