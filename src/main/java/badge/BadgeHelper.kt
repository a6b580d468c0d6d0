package badge

import android.content.Context
import android.content.Intent

/**
 * 桌面图标角标：发送启动器通用的角标广播
 */
object BadgeHelper {
    var badgeCount = 0
        private set

    fun setBadgeCount(context: Context, count: Int) {
        badgeCount = count.coerceAtLeast(0)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            putExtra("badge_count", badgeCount)
            putExtra("badge_count_package_name", context.packageName)
            putExtra("badge_count_class_name", launcher.className)
        })
    }
}
