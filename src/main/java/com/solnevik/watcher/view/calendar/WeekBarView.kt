package com.solnevik.watcher.view.calendar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewWeekBarBinding

/**
 * 敏感记录日历的星期栏：今天所在的星期列显示为“今”并高亮
 */
class WeekBarView(context: Context) : WeekBar(context) {

    init {
        ViewWeekBarBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 高亮今天所在的列（本周包含今天时调用）
     */
    fun highlightToday(today: Calendar, weekStart: Int) {
        resetTodayView(weekStart)
        val c = java.util.Calendar.getInstance().apply {
            clear()
            set(today.year, today.month - 1, today.day)
        }
        val column = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7
        (getChildAt(column) as? TextView)?.apply {
            text = context.getString(R.string.today)
            setTextColor(context.getColor(R.color.appPrimary))
        }
    }

    /**
     * 恢复所有列为星期名称
     */
    fun resetTodayView(weekStart: Int) {
        removeAllViews()
        ViewWeekBarBinding.inflate(LayoutInflater.from(context), this)
        onWeekStartChange(weekStart)
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.setTextColor(context.getColor(R.color.appSecondary))
        }
    }
}
