/*
 * Keeps home-screen widgets refreshed with a self-renewing alarm about every five minutes.
 * onReceive updates the widgets for the type carried in the intent, then schedules the next alarm.
 * scheduleAlarm reads the current widget type and schedules nothing when it is 0, which ends the
 * chain. cancelAlarm and scheduleAlarm build the same PendingIntent (request code 0, same
 * component), so a cancel matches whatever was scheduled.
 */
package com.solnevik.watcher.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.service.widget.WidgetUpdateService

class WidgetAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        // A missing intent and a missing extra both fall back to type 15.
        val type = intent?.getIntExtra("type", 15)
            ?: 15
        
        // Update widget
        WidgetUpdateService.update(context, type)
        // An exact alarm fires only once, so each delivery must arm the next one to keep the cycle
        // going.
        scheduleAlarm(context)
    }

    companion object {

        fun refreshAlarm(context: Context) = reschedule(context)

        fun reschedule(context: Context) {
            // Cancelling first removes any earlier alarm, including a repeating one, before a new
            // one is armed.
            cancelAlarm(context)
            scheduleAlarm(context)
        }

        fun cancelAlarm(context: Context) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, WidgetAlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.cancel(pendingIntent)
        }

        fun scheduleAlarm(context: Context) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val type = WidgetUpdateService.getWidgetType(context)

            if (type == 0) {
                return
            }

            val intent = Intent(context, WidgetAlarmReceiver::class.java).apply {
                putExtra("type", type)
            }
            // FLAG_UPDATE_CURRENT replaces the stored extras, so a re-armed alarm carries the
            // newest type.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // 每5分钟更新一次
            val triggerTime = System.currentTimeMillis() + 5 * 60 * 1000L

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 on, exact alarms need permission. Without it, the code uses
                    // an inexact repeating alarm with the same 300000 ms interval.
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            triggerTime,
                            pendingIntent
                        )
                    } else {
                        alarmManager.setInexactRepeating(
                            AlarmManager.RTC_WAKEUP,
                            triggerTime,
                            5 * 60 * 1000L,
                            pendingIntent
                        )
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent
                    )
                }
            } catch (ignored: SecurityException) {
                // If the exact call is refused with a SecurityException, an inexact repeating
                // alarm is tried instead. Any failure of that attempt is only logged.
                try {
                    alarmManager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        5 * 60 * 1000L,
                        pendingIntent
                    )
                } catch (e: IllegalStateException) {
                    LogUtils.i("WidgetAlarmReceiver", "Unable to schedule fallback widget alarm", e)
                } catch (e: SecurityException) {
                    LogUtils.i("WidgetAlarmReceiver", "Permission denied for fallback widget alarm", e)
                }
            } catch (e: IllegalStateException) {
                LogUtils.i("WidgetAlarmReceiver", "Unable to schedule widget alarm", e)
            }
        }
    }
}
