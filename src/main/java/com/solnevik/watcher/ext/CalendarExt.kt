@file:JvmName("CalendarExt")

package com.solnevik.watcher.ext

import com.haibin.calendarview.Calendar
import java.util.Date

/** The calendar view's day for this date (month counted from 1). */
fun Date.toCalendarItem(): Calendar {
    val c = java.util.Calendar.getInstance().apply { time = this@toCalendarItem }
    return Calendar().apply {
        year = c.get(java.util.Calendar.YEAR)
        month = c.get(java.util.Calendar.MONTH) + 1
        day = c.get(java.util.Calendar.DAY_OF_MONTH)
    }
}
