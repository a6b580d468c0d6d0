// Stand-in for huanghaibin's CalendarView (com.haibin:calendarview, not served): the shared state of a CalendarView.
package com.haibin.calendarview

class CalendarViewDelegate {
    /** First day of the week as java.util.Calendar counts it: 1 = Sunday, 2 = Monday. */
    var weekStart: Int = java.util.Calendar.SUNDAY
    var currentDay: Calendar = Calendar.of(System.currentTimeMillis())
    var selectedCalendar: Calendar = currentDay
    var minRangeCalendar: Calendar = Calendar().apply { year = 1971; month = 1; day = 1 }
    var maxRangeCalendar: Calendar = Calendar().apply { year = 2055; month = 12; day = 31 }
    val schemeDates = mutableSetOf<Calendar>()

    fun isInRange(calendar: Calendar): Boolean = calendar >= minRangeCalendar && calendar <= maxRangeCalendar
}
