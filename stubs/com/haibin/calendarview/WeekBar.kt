// Stand-in for huanghaibin's CalendarView (com.haibin:calendarview, not served): the row of weekday names above the days.
package com.haibin.calendarview

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

open class WeekBar(context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
    }

    /** Puts one label per weekday, starting at [weekStart] (1 = Sunday). Subclasses may replace it. */
    open fun onWeekStartChange(weekStart: Int) {
        if (childCount == 7) return
        removeAllViews()
        for (i in 0 until 7) {
            val dayOfWeek = (weekStart - 1 + i) % 7
            addView(TextView(context).apply {
                text = WEEK_NAMES[dayOfWeek]
                gravity = Gravity.CENTER
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    open fun onDateSelected(calendar: Calendar, weekStart: Int, isClick: Boolean) {}

    companion object {
        private val WEEK_NAMES = arrayOf("日", "一", "二", "三", "四", "五", "六")
    }
}
