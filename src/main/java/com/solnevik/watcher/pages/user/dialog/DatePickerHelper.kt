/*
 * Builds and shows a wheel picker for year, month and day, using a custom layout that can switch
 * between the Gregorian and lunar calendars. showTimePicker parses the date bounds and builds the
 * picker. It then stores the picker in topTime, because the layout's click and radio listeners
 * only capture that variable. Confirm calls returnData, which runs onTimeSelect, and then
 * dismisses the picker and calls onConfirm. The back button only dismisses. setViewWeight resizes
 * the wheel with id year when the calendar changes.
 */
package com.solnevik.watcher.pages.user.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.util.DateUtils2
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.gone
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.debounceClick
import java.util.Calendar
import java.util.Date

class DatePickerHelper {

    // 最小日期，最大日期
    companion object {
        /**
         * MIN_DATE is always the lower bound. MAX_DATE is the upper bound only when no maxTime is
         * passed. Both are parsed through DateUtils2.parseDate.
         */
        const val MIN_DATE = "1901-01-01 00:00:00"
        const val MAX_DATE = "2099-12-31 23:59:59"
    }

    /**
     * 时间选择器
     * @param isLunar Boolean 是否阴历时间
     * @param selectedDate Calendar 选中时间
     * @param title String? 时间选择器标题
     */
    fun showTimePicker(
        context: Context,
        selectedDate: Calendar,
        isLunar: Boolean,
        title: String? = null,
        maxTime: Calendar? = null,
        onTimeSelect: (date: Date, isLunar: Boolean) -> Unit,
        onConfirm: () -> Unit = {}
    ) {
        val startDate = Calendar.getInstance()
        startDate.time = DateUtils2.parseDate(MIN_DATE)

        val endDate = Calendar.getInstance()
        // A non-null maxTime replaces MAX_DATE. For example, passing the current time stops the
        // user from picking a future date.
        if (maxTime == null) {
            endDate.time = DateUtils2.parseDate(MAX_DATE)
        } else {
            endDate.time = maxTime.getTime()
        }
        // This stays null until build() returns. The layout callback and listeners created before
        // that point use ?. and only see the picker once it is assigned at the end.
        var topTime: TimePickerView? = null

        // The flag passed to onTimeSelect is topTime?.isLunarCalendar() == true, not the isLunar
        // argument, so it follows the radio toggle and is false while topTime is null.
        val binding = TimePickerBuilder(
            context
        ) { date: Date, _: View ->
            onTimeSelect(date, topTime?.isLunarCalendar() == true)
        }.setLayoutRes(
            R.layout.view_select_date
        ) {
            val rgDate = it.findViewById<RadioGroup>(R.id.rg_date)
            val wvDay = it.findViewById<WheelView>(R.id.year)
            val tvTitle = it.findViewById<TextView>(R.id.tv_title)

            // With a title, the radio group is hidden, so the calendar stays at whatever isLunar
            // chose.
            if (title != null) {
                tvTitle.text = title
                rgDate.gone()
            }

            // The initial check is made before the listener is attached below, so it does not call
            // setLunarCalendar. The builder's setLunarCalendar(isLunar) sets the starting
            // calendar. The year wheel gets weight 2 in lunar mode and 1 in Gregorian mode.
            if (isLunar) {
                rgDate.check(R.id.rb_lunar)
                setViewWeight(wvDay, 2f)
            } else {
                rgDate.check(R.id.rb_gregorian)
                setViewWeight(wvDay, 1f)
            }

            // Toggling changes the calendar of the live picker and resizes the year wheel to
            // match.
            rgDate.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rb_gregorian) {
                    topTime?.setLunarCalendar(false)
                    setViewWeight(wvDay, 1f)
                } else if (checkedId == R.id.rb_lunar) {
                    topTime?.setLunarCalendar(true)
                    setViewWeight(wvDay, 2f)
                }
            }

            //拦截可以隐藏弹窗的点击
            val llRoot = it.findViewById<View>(R.id.ll_root)
            llRoot.setDebouncedClick { }

            val ivBack = it.findViewById<View>(R.id.iv_back)
            ivBack.setDebouncedClick {
                topTime?.dismiss()
            }

            val tvConfirm = it.findViewById<View>(R.id.tv_confirm)
            tvConfirm.debounceClick {
                // returnData triggers the builder callback, so onTimeSelect always runs before
                // dismiss and before onConfirm.
                topTime?.returnData()
                topTime?.dismiss()
                onConfirm()
            }
        }.setLabel(
            "", "", "", null, null, null
        ).setType(
            booleanArrayOf(true, true, true, false, false, false)
        )
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLunarCalendar(isLunar)
            .setDividerColor(0)
            .setBgColor(Color.WHITE)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.5f)
            .setTextXOffset(1, 1, 1, 0, 0, 0)
            .setContentTextSize(16)
            .build()
        // The picker is assigned after build so that the closures above can reach it.
        topTime = binding
        binding?.show()
    }

    /**
     * Replaces the view's layout params with zero width, full height and the given weight, so the
     * view's width becomes its share of a horizontal LinearLayout. Any earlier margins on the view
     * are dropped.
     */
    fun setViewWeight(view: View, weight: Float) {
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        params.weight = weight
        view.layoutParams = params
    }
}
