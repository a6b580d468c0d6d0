// Stand-in for huanghaibin's CalendarView (com.haibin:calendarview, not served): one calendar day; month is 1-based.
package com.haibin.calendarview

import java.io.Serializable
import java.util.concurrent.TimeUnit

class Calendar : Serializable, Comparable<Calendar> {
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var scheme: String? = null
    var schemeColor: Int = 0

    fun toMillis(): Long = java.util.Calendar.getInstance().run {
        clear()
        set(year, month - 1, day)
        timeInMillis
    }

    /** Days from [calendar] to this day: positive when this day is later. */
    fun differ(calendar: Calendar?): Int {
        if (calendar == null) return Int.MIN_VALUE
        return TimeUnit.MILLISECONDS.toDays(toMillis() - calendar.toMillis()).toInt()
    }

    override fun compareTo(other: Calendar): Int =
        compareValuesBy(this, other, Calendar::year, Calendar::month, Calendar::day)

    override fun equals(other: Any?): Boolean =
        other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode(): Int = (year * 100 + month) * 100 + day

    override fun toString(): String = "%04d%02d%02d".format(year, month, day)

    companion object {
        fun of(millis: Long): Calendar = Calendar().apply {
            val c = java.util.Calendar.getInstance().apply { timeInMillis = millis }
            year = c.get(java.util.Calendar.YEAR)
            month = c.get(java.util.Calendar.MONTH) + 1
            day = c.get(java.util.Calendar.DAY_OF_MONTH)
        }
    }
}
