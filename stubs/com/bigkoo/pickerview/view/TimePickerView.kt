// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served): a dialog over the builder's layout whose year, month and day wheels offer the dates within the range; the lunar flag is kept, the wheels stay Gregorian.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import java.util.Calendar

class TimePickerView(private val options: TimePickerBuilder) {

    private val context = options.context
    private val root: View = LayoutInflater.from(context).inflate(options.layoutRes, null)
    private val dialog = Dialog(context).apply { setContentView(root) }
    private val wheels: List<WheelView?> = listOf("year", "month", "day", "hour", "min", "second")
        .map { root.findViewById(context.resources.getIdentifier(it, "id", context.packageName)) }
    private val start = fields(options.startDate ?: Calendar.getInstance().apply { set(1900, 0, 1) })
    private val end = fields(options.endDate ?: Calendar.getInstance().apply { set(2100, 11, 31) })
    private var lunar = options.lunar

    /** The year, month (from 1) and day on the wheels, and the first value each wheel offers. */
    private val selected = fields(options.date)
    private val firsts = IntArray(3)

    init {
        root.setBackgroundColor(options.bgColor)
        wheels.forEachIndexed { i, wheel ->
            wheel ?: return@forEachIndexed
            wheel.visibility = if (options.type[i]) View.VISIBLE else View.GONE
            wheel.setDividerColor(options.dividerColor)
            wheel.setItemsVisibleCount(options.itemsVisibleCount)
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier)
            wheel.setTextSize(options.contentTextSize.toFloat())
            wheel.translationX = options.textXOffsets[i].toFloat()
            if (i < 3) wheel.setOnItemSelectedListener { index -> selected[i] = firsts[i] + index; fill() }
        }
        fill()
        options.customListener?.customLayout(root)
    }

    private fun fields(c: Calendar) = intArrayOf(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH])

    /** Keeps the selection within the range and offers on each wheel what the range allows beside it. */
    private fun fill() {
        fun key(date: IntArray) = date[0] * 10_000 + date[1] * 100 + date[2]
        if (key(selected) < key(start)) start.copyInto(selected)
        if (key(selected) > key(end)) end.copyInto(selected)
        val (year, month) = selected
        val months = (if (year == start[0]) start[1] else 1)..(if (year == end[0]) end[1] else 12)
        selected[1] = month.coerceIn(months)
        val monthLength = Calendar.getInstance().apply { clear(); set(year, selected[1] - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = (if (year == start[0] && selected[1] == start[1]) start[2] else 1)..
            (if (year == end[0] && selected[1] == end[1]) end[2] else monthLength)
        selected[2] = selected[2].coerceIn(days)
        listOf(start[0]..end[0], months, days).forEachIndexed { i, range ->
            firsts[i] = range.first
            wheels[i]?.adapter = Numbers(range, options.labels[i].orEmpty())
            wheels[i]?.currentItem = selected[i] - range.first
        }
    }

    private class Numbers(val range: IntRange, val label: String) : WheelAdapter<String> {
        override fun getItemsCount() = range.count()
        override fun getItem(index: Int) = "${range.first + index}$label"
        override fun indexOf(o: String) = (0 until getItemsCount()).indexOfFirst { getItem(it) == o }
    }

    fun isLunarCalendar() = lunar

    fun setLunarCalendar(lunar: Boolean) {
        this.lunar = lunar
    }

    /** Hands the date on the wheels, at the start of that day, to the builder's listener. */
    fun returnData() {
        val date = Calendar.getInstance().apply { clear(); set(selected[0], selected[1] - 1, selected[2]) }.time
        options.listener.onTimeSelect(date, root)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
