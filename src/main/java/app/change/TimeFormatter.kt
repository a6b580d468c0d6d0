/*
 * Turns timestamps and millisecond spans into localized display text, drawing words and formats
 * from app string resources. formatChatTime picks a date pattern by comparing the timestamp with
 * the bounds of today and of the previous day from DateUtils2. formatElapsed and formatDuration
 * split a span into units with integer division and join the resource texts.
 */
package app.change

import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.millisToDate
import com.solnevik.common.R
import app.util.DateUtils2
import java.util.Date

object TimeFormatter {
    // 按今天、昨天、更早分别选择时间格式 (the word for yesterday quoted, so its letters are no pattern)
    fun formatChatTime(timestamp: Long): String {
        val date = Date()
        val todayStartTs = DateUtils2.getStartOfDay(date)
        val todayEndTs = DateUtils2.getEndOfDay(date)

        val prevDay = DateUtils2.subtractDays(date, 1)
        val prevDayStartTs = DateUtils2.getStartOfDay(prevDay)
        val prevDayEndTs = DateUtils2.getEndOfDay(prevDay)
        // Both ranges include both ends, and anything outside them, future times included, gets
        // the month-day pattern.
        val outputFormat = when (timestamp) {
            in todayStartTs..todayEndTs -> "HH:mm"
            in prevDayStartTs..prevDayEndTs -> ("'" + app.getString(R.string.yesterday) + "' HH:mm")
            else -> "MM-dd HH:mm"
        }
        return timestamp.millisToDate().formatDate(outputFormat)
    }

    fun formatElapsed(diff: Long): String {
        // Partial minutes are dropped, so 119_999 ms gives 1 minute. 7_500_000 ms gives 125
        // minutes, shown as 2 hours 5 minutes, while exactly 7_200_000 gives the hour-only text.
        val minute = diff / 60000L
        if (minute >= 60) {
            val hours = minute / 60L
            val minutes = minute % 60L
            return if (minutes == 0L) {
                app.getString(R.string.format_hour, "${hours}")
            } else {
                app.getString(R.string.format_hour_minute, "${hours}", "${minutes}")
            }
        } else return app.getString(R.string.format_minute, minute.toString())
    }

    // 1、秒/分钟：如果秒数≥30秒，则向上进一位分钟（分钟满60则进一位小时） 2、分钟/小时：如果分钟≥30分钟且天数>0，则向上进一位小时 3、天/小时：如果小时≥24，则向上进一位天，小时重置为0 4、结果格式化  - 如果天数>0，显示“数字+天”，如果小时数>0，追加显示“数字+时”  - 如果天数=0但小时>0，显示“数字+时”，如果分钟数>0，追加显示“数字+分”  - 如果只有分钟，显示“数字+分”  - 如果有秒且天数=0，“数字+秒”
    fun formatDuration(
        duration: Long,
        isSecondsRounding: Boolean = true,
        isSeconds: Boolean = false,
    ): String {
        // Each unit is the remainder left after the larger ones, so 90_061_000 ms gives 1 day, 1
        // hour, 1 minute and 1 second.
        var days: Long = duration / (24 * 3600 * 1000)
        var hours: Long = ((duration) - (days * 24 * 3600 * 1000)) / (3600 * 1000)
        var minutes: Long = ((((duration) - days * 24 * 3600 * 1000 - hours * 3600 * 1000))) / (60 * 1000)
        var seconds: Long = (((((duration) - days * 24 * 3600 * 1000 - hours * 3600 * 1000 - minutes * 60 * 1000)))).div(1000)
        if (isSecondsRounding) { //是否四舍五入
            if (seconds >= 30) {
                minutes += 1
                if (minutes >= 60) {
                    hours += 1
                    minutes = 0
                }
            }
            // Minutes never appear when whole days are shown, so 30 minutes or more lifts the
            // hour. This step can push hours to 24, which the next check turns into an extra day.
            if (days > 0 && minutes >= 30) {
                hours += 1
                minutes = 0
            }
            if (hours >= 24) {
                days += 1
                hours = 0
            }
        }
        // A zero duration, or one that rounds to no whole minute such as 20_000 ms, leaves the
        // list empty. It then returns an empty string unless seconds are requested.
        val timeList = arrayListOf<String>()
        if (days > 0) {
            timeList.add(app.getString(R.string.format_day, days))
            if (hours > 0) {
                timeList.add(app.getString(R.string.format_hour, "$hours"))
            }
        } else if (hours > 0) {
            timeList.add(app.getString(R.string.format_hour, "$hours"))
            if (minutes > 0) {
                timeList.add(app.getString(R.string.format_minute2, minutes))
            }
        } else if (minutes > 0) {

            timeList.add(app.getString(R.string.format_minute, "$minutes"))
        }
        if (isSeconds && seconds > 0 && days <= 0) {
            timeList.add(app.getString(R.string.format_seconds, seconds))
        }
        return timeList.joinToString("")
    }


}
