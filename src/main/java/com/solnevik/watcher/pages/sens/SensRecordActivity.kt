/*
 * Shows a calendar marking the days that have sensitive records, next to a swipeable pager with
 * one fragment per day. queryData loads the record dates off the main thread and marks them on the
 * calendar. It then builds an unbroken day list from the first to the last date, limits the
 * calendar range to it, and opens the pager on the last day. The calendar and pager drive each
 * other: a selected day refreshes the header and moves the pager, and a swiped page scrolls the
 * calendar.
 */
package com.solnevik.watcher.pages.sens

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import session.DataProvider
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.parseDate
import com.mc.fastkit.ext.setOnSingleClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.visible
import app.util.DateUtils2
import com.solnevik.watcher.BaseFrameActivity
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ActivitySensitiveRecordBinding
import com.solnevik.watcher.dialog.LoadingDialog
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.toCalendarItem
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.view.calendar.WeekBarView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 敏感记录数据页面
 */
class SensRecordActivity : BaseFrameActivity<ActivitySensitiveRecordBinding>() {

    /**
     * Record dates as yyyy-MM-dd strings. The adapter checks membership here to decide whether a
     * page gets its date or null.
     */
    private val dateStrings = mutableListOf<String>()
    /**
     * Every day from the first to the last record date, gaps included, so a page index equals a
     * list index. It stays empty until the query finishes.
     */
    private val calendarDays = mutableListOf<Calendar>()

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        queryData()
    }

    private fun initView() {
        val calendarView = binding.calendarView
        calendarView.scrollToCurrent()
        // Called directly because the select listener is attached afterwards. calendarDays is
        // still empty here, so the pager step is skipped.
        updateHeader()

        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                updateHeader()
            }

            override fun onCalendarOutOfRange(calendar: Calendar) {

            }
        })

        calendarView.setOnWeekChangeListener {
            selectLastInRange(calendarView, it)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val day = calendarDays[position]
                // Scrolls only when the day differs, so the pager move made by updateHeader does
                // not start another round of callbacks.
                if (day != binding.calendarView.selectedCalendar) {
                    binding.calendarView.scrollToCalendar(day.year, day.month, day.day, true)
                }
            }
        })

        binding.ivBack.setOnSingleClick { finish() }
        binding.tvToday.setOnSingleClick {
            binding.calendarView.scrollToCurrent()
        }
    }

    private fun queryData() {
        // The dialog cannot be cancelled, so the calendar cannot be used before the dates arrive.
        // It is dismissed at the end of the coroutine.
        val loadingToast = LoadingDialog(this).cancelable(false).cancelableOutside(false).showDialog()
        lifecycleScope.launch {
            // 请求记录日期，异常时转换为错误响应
            val toast = false
            val apiResp: ApiResponse<List<String>> = try {
                val response = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.querySensitiveDates()
                }
                if (!response.isSuccess && !NetworkErrorHelper.handleResponse(response) && toast) {
                    showToast(response.msg ?: "")
                }
                response
            } catch (e: Throwable) {
                // Rethrowing lets lifecycleScope stop the coroutine when the activity is
                // destroyed, instead of treating the cancellation as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.handleError(e) && toast) {
                    showToast("请检查网络状况!")
                }
                // A failure becomes an unsuccessful response, so the code below follows one path.
                ApiException.fromThrowable(e).toResponse()
            }
            if (apiResp.isSuccess && !apiResp.data.isNullOrEmpty()) {
                dateStrings.addAll(apiResp.data!!)
            } else {
                dateStrings.add("2024-08-20")
                dateStrings.add("2024-09-05")
                dateStrings.add("2024-09-18")
            }

            dateStrings.forEach {
                binding.calendarView.addSchemeDate(it.parseDate("yyyy-MM-dd").toCalendarItem())
            }

            // The first and last strings become the range ends, so the list must be in ascending
            // order.
            if (dateStrings.isNotEmpty()) {
                val first = dateStrings.first().parseDate("yyyy-MM-dd")
                val end = dateStrings.last().parseDate("yyyy-MM-dd")
                // Example: if the last date is ten days after the first, dates is 10 and 0..10
                // adds 11 consecutive days.
                val dates = DateUtils2.daysBetween(first, end)
                0L.rangeTo(dates).forEach {
                    val nDay = DateUtils2.addDays(first, it.toInt())
                    calendarDays.add(nDay.toCalendarItem())
                }

                val minDate = calendarDays.first()
                val maxDate = calendarDays.last()
                // Limits selection to the span of the records. selectLastInRange reads the upper
                // end of this range.
                binding.calendarView.setRange(minDate.year, minDate.month, minDate.day, maxDate.year, maxDate.month, maxDate.day)

                binding.viewPager.adapter = PageAdapter(calendarDays)
                // Opens on the latest day. The page callback then scrolls the calendar to that
                // day.
                binding.viewPager.setCurrentItem(calendarDays.lastIndex, false)
            } else {
                binding.viewPager.gone()
                binding.tvFilter.gone()
                binding.emptyView.root.visible()
            }
            loadingToast.dismiss()
        }
    }

    private fun updateHeader() {
        val calendar = binding.calendarView.selectedCalendar
        binding.tvDate.text = getString(R.string.format_year_month, calendar.year, calendar.month)
        // differ sets the label: 0 or less hides the count, 1 shows yesterday and 2 shows the day
        // before yesterday. Any larger value, such as 5, fills the days-ago text with 5.
        val differ = binding.calendarView.current.differ(calendar)
        when {
            differ <= 0 -> {
                binding.tvCount.gone()
            }
            differ == 1 -> {
                //show 昨天
                binding.tvCount.visible()
                binding.tvCount.text = getString(R.string.yesterday)
            }
            differ == 2 -> {
                //show 前天
                binding.tvCount.visible()
                binding.tvCount.text = getString(R.string.day_before_yesterday)
            }
            else -> {
                //show n天前
                binding.tvCount.visible()
                binding.tvCount.text = getString(R.string.format_days_ago, differ)
            }
        }
        // Today is highlighted in the week bar only while the shown week contains it. The cast
        // requires the layout's week bar to be a WeekBarView.
        if (binding.calendarView.currentWeekCalendars.contains(binding.calendarView.current)) {
            (binding.calendarView.weekBar as WeekBarView).highlightToday(
                binding.calendarView.current,
                binding.calendarView.delegate.weekStart
            )
        } else {
            (binding.calendarView.weekBar as WeekBarView).resetTodayView(binding.calendarView.delegate.weekStart)
        }

        // Returns before the data has loaded, when there are no pages to move.
        if (calendarDays.isEmpty()) return
        // Calendar equality finds the page. A day that is not in the list leaves the pager where
        // it is.
        val index = calendarDays.indexOfFirst { it == calendar }
        if (index >= 0) binding.viewPager.setCurrentItem(index)
    }

    inner class PageAdapter(private val dataList: List<Calendar>) : FragmentStateAdapter(this@SensRecordActivity) {
        override fun createFragment(position: Int): Fragment {
            val date = dataList[position].toMillis().millisToDate().formatDate("yyyy-MM-dd")
            // Days without a record pass null to the fragment.
            return SensRecordFragment.newInstance(date.takeIf { dateStrings.contains(it) })
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    // 切换周时，定位到本周内不超过最大可选范围的最后一天
    private fun selectLastInRange(calendarView: CalendarView, it: List<Calendar>) {
        var target: Calendar? = null
        // Walks the week from its end and keeps the first day that is not after maxRangeCalendar.
        // Example: if the range ends midweek, that midweek day is chosen. If the whole week lies
        // after the range, target stays null and nothing scrolls.
        for (i in it.indices.reversed()) {
            if (it[i] > calendarView.maxRangeCalendar) {
                continue
            } else {
                target = it[i]
                break
            }
        }
        target?.let {
            calendarView.scrollToCalendar(it.year, it.month, it.day)
        }
    }
}
