// Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView, not served): gathers the options of a date picker over a given layout.
package com.bigkoo.pickerview.builder

import android.content.Context
import androidx.annotation.LayoutRes
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var labels: List<String?> = List(6) { null }
    var type = booleanArrayOf(true, true, true, false, false, false)
    var date: Calendar = Calendar.getInstance()
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var lunar = false
    var dividerColor = 0xFFD5D5D5.toInt()
    var bgColor = 0xFFFFFFFF.toInt()
    var itemsVisibleCount = 7
    var lineSpacingMultiplier = 1.6f
    var textXOffsets = IntArray(6)
    var contentTextSize = 18

    fun setLayoutRes(@LayoutRes res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }

    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?) =
        apply { labels = listOf(year, month, day, hours, mins, seconds) }

    /** Which of the year, month, day, hour, minute and second wheels show. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setRangDate(startDate: Calendar, endDate: Calendar) = apply { this.startDate = startDate; this.endDate = endDate }

    fun setLunarCalendar(lunar: Boolean) = apply { this.lunar = lunar }

    fun setDividerColor(color: Int) = apply { dividerColor = color }

    fun setBgColor(color: Int) = apply { bgColor = color }

    fun setItemVisibleCount(count: Int) = apply { itemsVisibleCount = count }

    fun setLineSpacingMultiplier(multiplier: Float) = apply { lineSpacingMultiplier = multiplier }

    fun setTextXOffset(year: Int, month: Int, day: Int, hours: Int, mins: Int, seconds: Int) =
        apply { textXOffsets = intArrayOf(year, month, day, hours, mins, seconds) }

    fun setContentTextSize(size: Int) = apply { contentTextSize = size }

    fun build() = TimePickerView(this)
}
