/*
 * Builds the ongoing, silent notification for the background process, creating its channel first
 * so the builder has a channel to post to; the notification ID is kept next to it.
 */
package com.solnevik.watcher.widget.report

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.solnevik.watcher.R
import com.solnevik.watcher.pages.SplashActivity

object KeepAliveNotifier {
    /**
     * 构建静默的常驻通知（低重要性渠道，无声音、振动和指示灯），点击打开启动页。
     */
    fun buildSilentNotification(context: Context, name: String): Notification {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // The channel ID comes from name, so each name maps to one channel and repeat calls reuse
        // it.
        val channelId = "${context.packageName}.$name.silent.v1"
        val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW).apply {
            setSound(null, null)
            enableVibration(false)
            enableLights(false)
        }
        notificationManager.createNotificationChannel(channel)
        // Recent Android targets require FLAG_IMMUTABLE or FLAG_MUTABLE. Request code 0 with the
        // same intent gives every call the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, SplashActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )
        return Notification.Builder(context, channelId)
            .setContentIntent(pendingIntent)
            .setContentTitle("请不要关掉${context.getString(R.string.my_app_name)}后台进程")
            .setContentText("关掉后会导致数据不准确，将LinkUp保持在后台就可以啦~")
            .setSmallIcon(R.mipmap.ic_app_logo_round)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .build()
    }

    const val NOTIFICATION_ID = 1
}
