/*
 * Reads, compares, shifts, parses and formats dates through Calendar and SimpleDateFormat. Each
 * Calendar is made fresh with Calendar.getInstance(), so its fields follow the device's default
 * time zone, while parsing and formatting use the locale property, read again from the app's
 * configuration on each access. Most overloads taking millis or a pattern string convert to a Date
 * and hand off to the Date version. Day boundaries come from getStartOfDay and getEndOfDay, which
 * isToday, isNextDay, daysSince, addDays and subtractDays build on.
 */
package app.util

import com.mc.fastkit.ext.getApp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * @Description 日期时间相关工具类
 */
object DateUtils2 {

    /** 默认时间格式 **/
    const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** 获取当前年份或指定日期的年份 **/
    fun getYear(date: Date = Date()): Int {
        // The year is read in the default time zone, so an instant near midnight on 31 December
        // can report different years in different zones.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.YEAR)
    }

    /** 判断是否为上午（指定毫秒值） **/
    fun isAm(millis: Long): Boolean {
        return isAm(toDate(millis))
    }

    /** 判断是否为上午（指定时间字符串） **/
    fun isAm(source: String, pattern: String = DATE_PATTERN): Boolean {
        return isAm(parseDate(source, pattern))
    }

    /** 判断是否为上午（当前时间或指定时间） **/
    fun isAm(date: Date = Date()): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Noon onward counts as PM, so 12:00 gives false and 00:30 gives true.
        val amPm = calendar[Calendar.AM_PM]
        return amPm == Calendar.AM
    }

    /** 判断是否为闰年（指定时间） **/
    fun isLeapYear(date: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val year = calendar[Calendar.YEAR]
        // E.g. 2024 is divisible by 4 and not by 100, so true; 1900 is divisible by 100 but not
        // 400, so false; 2000 is true.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0
    }

    /** 检查date2是否是date1的下一日。 **/
    /** date1 是否早于 date2（yyyy-MM-dd） **/
    fun isBefore(date1: String, date2: String, pattern: String = "yyyy-MM-dd"): Boolean =
        runCatching { parseDate(date1, pattern).before(parseDate(date2, pattern)) }.getOrDefault(false)

    /**
     * Both strings are parsed as yyyy-MM-dd and moved to midnight, and the gap is rounded to whole
     * days so a 23- or 25-hour day around a clock change still counts as one. 2024-03-01 then
     * 2024-03-02 gives 1, so true; the reverse order gives -1, so false. Any parse error returns
     * false.
     */
    fun isNextDay(date1: String, date2: String): Boolean {
        try {
            val d1 = getStartOfDay(parseDate(date1, "yyyy-MM-dd"))
            val d2 = getStartOfDay(parseDate(date2, "yyyy-MM-dd"))
            val diffMs = d2 - d1
            val oneDayMs: Long = 24 * 60 * 60 * 1000
            return Math.round(diffMs / oneDayMs.toDouble()) == 1L
        } catch (e: Exception) {
        }

        return false
    }

    /** 检查两个 Date 是否为同一天（忽略时间部分） **/
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.MONTH] == cal2[Calendar.MONTH] &&
                cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
    }

    /** 判断两个时间是否为同一年 **/
    fun isSameYear(date1: Long, date2: Long): Boolean {
        return isSameYear(Date(date1), Date(date2))
    }

    /** 判断两个时间是否为同一年 **/
    fun isSameYear(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    /**
     * 检查给定时间戳是否属于今天（精度到毫秒）。
     */
    fun isToday(timestamp: Long): Boolean {
        val todayStart = getStartOfDay()
        // The window is a fixed 24 hours from local midnight; a timestamp equal to todayEnd counts
        // as tomorrow.
        val todayEnd = todayStart + 24 * 60 * 60 * 1000
        return timestamp >= todayStart && timestamp < todayEnd
    }

    /**
     * 检查给定 Date 是否属于今天（调用上面的方法）。
     */
    fun isToday(date: Date): Boolean {
        return isToday(date.time)
    }

    /** Long 时间戳转换为 Date 对象 **/
    fun toDate(millis: Long): Date {
        return Date(millis)
    }

    /** 格式化毫秒值为时间字符串 **/
    fun formatTime(milliseconds: Long, pattern: String = DATE_PATTERN): String {
        return format(Date(milliseconds), pattern)
    }

    /** 获取当前时间的格式化字符串 **/
    fun formatNow(pattern: String = DATE_PATTERN): String {
        return format(Date(), pattern)
    }

    /** 将时间字符串转换为 Date 对象 **/
    fun parseDate(source: String, pattern: String = DATE_PATTERN): Date {
        // SimpleDateFormat.parse(String) throws ParseException on text it cannot read rather than
        // returning null. A new formatter is built per call, so no instance is shared between
        // callers.
        return SimpleDateFormat(pattern, locale).parse(source)!!
    }

    /** 将时间字符串转换为毫秒值 **/
    fun parseTime(source: String, pattern: String = DATE_PATTERN): Long {
        return parseDate(source, pattern).time
    }

    /** 计算两个日期之间的年份差 **/
    fun yearDiff(date1: Date, date2: Date): Int {
        // Only the year fields are compared: 31 Dec 2023 to 1 Jan 2024 gives 1 though they are one
        // day apart.
        return getYear(date2) - getYear(date1)
    }

    /**
     * 以指定格式输出[longDate]表示的日期时间
     * @param longDate 毫秒时间戳
     * @param pattern  [SimpleDateFormat] 指定的日期格式
     */
    fun formatMillis(longDate: Long, pattern: String = DATE_PATTERN) =
        format(Date(longDate), pattern)

    /** 以指定格式输出日期 **/
    fun format(date: Date, pattern: String = DATE_PATTERN) = SimpleDateFormat(pattern, locale).format(date)

    /** 计算两个Date之间间隔的天数（按24小时计） **/
    fun daysBetween(date1: Date, date2: Date): Long {
        val start = date1.time
        val end = date2.time
        // Integer division truncates toward zero: 36 hours apart gives 1, and -36 hours gives -1.
        return (end - start) / (1000 * 60 * 60 * 24)
    }

    /** 获取当前日期或指定日期在月份中的"日"字段 **/
    fun getDayOfMonth(date: Date = Date()): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /** 获取当前日期或指定日期在周中的天数 **/
    fun getDayOfWeek(date: Date = Date()): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Returns Calendar constants, SUNDAY = 1 through SATURDAY = 7.
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /** 在指定日期上添加指定天数 **/
    fun addDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        // Anchoring at the end of the day puts the result at 23:59:59.999; e.g. 08:00 on 1 March
        // plus 2 gives 23:59:59.999 on 3 March.
        calendar.timeInMillis = getEndOfDay(date)
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }

    /** 计算指定时间（秒）距离现在已经过去的天数（天级别精度，包含当天）**/
    fun daysSince(time: Long): Int {
        // time is in seconds and is scaled to milliseconds here.
        val startDate = Date(time * 1000)
        val endDate = Date()
        val startOfDay = getStartOfDay(startDate)
        var diffDay = Math.round((getStartOfDay(endDate) - startOfDay) / (24 * 60 * 60 * 1000.0)).toInt()
        if (diffDay < 0) {
            return 0
        }
        // The count includes the start day: a time earlier today gives 1, yesterday gives 2, and a
        // future day already returned 0.
        diffDay++
        return diffDay
    }

    /** 从指定日期中减去指定天数 **/
    fun subtractDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getEndOfDay(date)
        // Uses the same end-of-day anchoring as addDays, with the count negated.
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return calendar.time
    }

    /** 获取当前或指定日期的结束时间 **/
    fun getEndOfDay(date: Date = Date()): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.timeInMillis
    }

    /** 获取当前或指定日期的开始时间 **/
    fun getStartOfDay(date: Date = Date()): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /** 获取指定毫秒值的星期名称 **/
    fun getWeekdayName(millis: Long): String {
        return getWeekdayName(toDate(millis))
    }

    /** 获取指定日期字符串的星期名称 **/
    fun getWeekdayName(source: String, pattern: String = DATE_PATTERN): String {
        return getWeekdayName(parseDate(source, pattern))
    }

    /** 获取指定日期的星期名称 **/
    fun getWeekdayName(date: Date): String {
        return SimpleDateFormat("EEEE", locale).format(date)
    }

    // 获取当前Locale
    val locale: Locale
        get() = getApp().resources.configuration.locales[0]!!

    /** 获取当前或指定日期的月份（1-12） **/
    fun getMonth(date: Date = Date()): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH is zero-based (January = 0), hence the + 1.
        return calendar[Calendar.MONTH] + 1
    }

    /** 获取指定毫秒值的短星期名称 **/
    fun getShortWeekday(millis: Long): String {
        return getShortWeekday(toDate(millis))
    }

    /** 获取指定日期字符串的短星期名称 **/
    fun getShortWeekday(source: String, pattern: String = DATE_PATTERN): String {
        return getShortWeekday(parseDate(source, pattern))
    }

    /** 获取指定日期的短星期名称 **/
    fun getShortWeekday(date: Date): String {
        // E yields the abbreviated weekday name, e.g. Mon in English, where EEEE above gives
        // Monday.
        return SimpleDateFormat("E", locale).format(date)
    }
}
