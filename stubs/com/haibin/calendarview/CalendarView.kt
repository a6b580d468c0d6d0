// Stand-in for huanghaibin's CalendarView (com.haibin:calendarview, not served): a one-week strip under a WeekBar; a tap selects a day, days carrying a scheme are marked.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar)

        fun onCalendarSelect(calendar: Calendar, isClick: Boolean)
    }

    fun interface OnWeekChangeListener {
        fun onWeekChange(weekCalendars: List<Calendar>)
    }

    val delegate = CalendarViewDelegate()

    /** The week bar; `app:week_bar_view` may name a WeekBar subclass with a (Context) constructor. */
    val weekBar: WeekBar = attrs?.getAttributeValue(RES_AUTO, "week_bar_view")
        ?.let { name -> Class.forName(name).getConstructor(Context::class.java).newInstance(context) as WeekBar }
        ?: WeekBar(context)

    private val dayRow = LinearLayout(context)
    private var selectListener: OnCalendarSelectListener? = null
    private var weekChangeListener: OnWeekChangeListener? = null

    val selectedCalendar: Calendar get() = delegate.selectedCalendar
    val current: Calendar get() = delegate.currentDay
    val maxRangeCalendar: Calendar get() = delegate.maxRangeCalendar
    val minRangeCalendar: Calendar get() = delegate.minRangeCalendar
    var currentWeekCalendars: List<Calendar> = weekOf(delegate.selectedCalendar)
        private set

    init {
        orientation = VERTICAL
        addView(weekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(dayRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        weekBar.onWeekStartChange(delegate.weekStart)
        showWeek(currentWeekCalendars)
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnWeekChangeListener(listener: OnWeekChangeListener?) {
        weekChangeListener = listener
    }

    fun setRange(minYear: Int, minYearMonth: Int, minYearDay: Int, maxYear: Int, maxYearMonth: Int, maxYearDay: Int) {
        delegate.minRangeCalendar = Calendar().apply { year = minYear; month = minYearMonth; day = minYearDay }
        delegate.maxRangeCalendar = Calendar().apply { year = maxYear; month = maxYearMonth; day = maxYearDay }
        showWeek(currentWeekCalendars)
    }

    fun addSchemeDate(calendar: Calendar) {
        delegate.schemeDates.add(calendar)
        showWeek(currentWeekCalendars)
    }

    fun scrollToCurrent(smoothScroll: Boolean = false) {
        val today = delegate.currentDay
        scrollToCalendar(today.year, today.month, today.day, smoothScroll)
    }

    fun scrollToCalendar(year: Int, month: Int, day: Int, smoothScroll: Boolean = false) {
        val target = Calendar().apply { this.year = year; this.month = month; this.day = day }
        select(target, false)
    }

    private fun select(calendar: Calendar, isClick: Boolean) {
        if (!delegate.isInRange(calendar)) {
            selectListener?.onCalendarOutOfRange(calendar)
            return
        }
        delegate.selectedCalendar = calendar
        val week = weekOf(calendar)
        val weekChanged = week != currentWeekCalendars
        currentWeekCalendars = week
        showWeek(week)
        weekBar.onDateSelected(calendar, delegate.weekStart, isClick)
        selectListener?.onCalendarSelect(calendar, isClick)
        if (weekChanged) weekChangeListener?.onWeekChange(week)
    }

    private fun weekOf(calendar: Calendar): List<Calendar> {
        val c = java.util.Calendar.getInstance().apply {
            clear()
            set(calendar.year, calendar.month - 1, calendar.day)
        }
        val offset = (c.get(java.util.Calendar.DAY_OF_WEEK) - delegate.weekStart + 7) % 7
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset)
        return List(7) {
            Calendar.of(c.timeInMillis).also { c.add(java.util.Calendar.DAY_OF_MONTH, 1) }
        }
    }

    private fun showWeek(week: List<Calendar>) {
        dayRow.removeAllViews()
        week.forEach { day ->
            dayRow.addView(TextView(context).apply {
                text = day.day.toString()
                gravity = Gravity.CENTER
                val inRange = delegate.isInRange(day)
                setTextColor(
                    when {
                        day == delegate.selectedCalendar -> Color.parseColor("#FF3D7BFF")
                        !inRange -> Color.LTGRAY
                        else -> Color.DKGRAY
                    }
                )
                // A day with records carries a dot under its number.
                if (day in delegate.schemeDates) text = "${day.day}\n•"
                setOnClickListener { select(day, true) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private companion object {
        const val RES_AUTO = "http://schemas.android.com/apk/res-auto"
    }
}
