/*
 * Formats timestamps and numbers for display, using the default time zone throughout. Calendar
 * days are compared by shifting a timestamp by its zone offset and dividing by MILLIS_PER_DAY, and
 * formatRelativeDate and formatSmartDate build on isSameDay to choose between today, yesterday and
 * a dated form.
 */
package com.solnevik.watcher.utils

import app.util.DateUtils2
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeUtils {
    /**
     * 格式化小数
     */
    fun formatFloat(value: Float): String {
        val decimalFormat = DecimalFormat("#0.0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val parse = decimalFormat.format(value)
        // Formats to one decimal with HALF_UP, then drops a trailing .0: 3.96 rounds to 4.0 and
        // shows as 4, while 2.5 stays 2.5.
        return parse.replace(".0","")
    }

    /**
     * 按本地时间格式化outTime
     */
    fun formatLocalDate(outTime:Long):String{
        return SimpleDateFormat("").format(outTime)
    }

    /**
     * 今天、昨天按本地时间格式化，其余显示年月日
     */
    fun formatRelativeDate(outTime:Long):String{
        val now = System.currentTimeMillis()
        return if (isSameDay(outTime, now)) {
            "${formatLocalDate(outTime)}"
        } else if (isSameDay(outTime, now - MILLIS_PER_DAY)) {
            "${formatLocalDate(outTime)}"
        } else {
            formatIsoDate(outTime)
        }
    }

    /**
     * 今天、昨天按本地时间格式化，其余按是否同年分别格式化
     */
    fun formatSmartDate(outTime:Long):String{
        val now = System.currentTimeMillis()
        // Order matters: today is tested first, then the same wall time 24 hours earlier for
        // yesterday, and only then the year.
        return when {
            isSameDay(outTime, now) -> "${formatLocalDate(outTime)}"
            isSameDay(outTime, now - MILLIS_PER_DAY) -> "${formatLocalDate(outTime)}"
            DateUtils2.isSameYear(outTime, System.currentTimeMillis()) -> DateUtils2.formatMillis(outTime,"")
            else -> DateUtils2.formatMillis(outTime,"")
        }
    }


    /**
     * 检查两个时间戳是否在同一天（自然日）, 基于时区偏移计算
     * @param time1 第一个时间戳（毫秒）
     * @param time2 第二个时间戳（毫秒）
     * @return true 如果两个时间戳在同一天，否则 false
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // 计算时间差
        val timeGap = time1 - time2

        // 如果时间差大于一天或者小于负一天，说明肯定不是同一天
        if (timeGap >= MILLIS_PER_DAY || timeGap <= -MILLIS_PER_DAY) {
            // A gap of a full day or more can't fall on the same calendar day, so the offset
            // lookups are skipped.
            return false
        }

        // 计算两个时间戳对应的“天数”
        // 这里的思路是：将时间戳转换为天数时，考虑到时区偏移，将时间对齐到某一天的开始时间
        val dayNumber1 = dayNumber(time1)
        // Each timestamp uses its own offset, so daylight-saving shifts are honoured; with an
        // offset of 28,800,000, millis 57,600,000 gives (57,600,000 + 28,800,000) / 86,400,000 =
        // 1.
        val dayNumber2 = dayNumber(time2)

        // 比较两个时间戳的天数是否相等
        return dayNumber1 == dayNumber2
    }

    /**
     * 计算时间戳对应的“天数”，考虑时区偏移
     * @param millis 时间戳（毫秒）
     * @return 返回该时间戳对应的天数
     */
    fun dayNumber(millis: Long): Long {
        // 获取系统默认时区的偏移量（单位：毫秒）
        // TimeZone.getDefault() 返回系统的默认时区
        // TimeZone.getOffset(millis) 返回该时间戳在该时区内的偏移量（基于时区的标准时间差）
        val offset = TimeZone.getDefault().getOffset(millis)

        // 将时间戳向后调整一个时区偏移的时间（即天数调整）
        // 由于不同时区的时间有偏移，这里需要考虑时区偏移来确定正确的“天数”
        // MILLIS_PER_DAY 是一天的毫秒数（假设是 24 小时）
        return (millis + offset) / MILLIS_PER_DAY
    }


    /**
     * 按本地时间格式化outTime，失败时返回空字符串
     */
    fun formatLocalDateTime(outTime:Long):String{
        try {
            return SimpleDateFormat("").format(outTime) ?: ""
        } catch (e: Exception) {
            return ""
        }
    }
    /**
     * 将outTime时间格式化成  yyyy-MM-dd。用于显示本地年月日，按照本地时间显示
     */
    fun formatIsoDate(outTime:Long):String{
        return try {
            // A formatting failure yields an empty string instead of throwing.
            SimpleDateFormat("yyyy-MM-dd").format(outTime) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 一天的毫秒数
     */
    const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

    /**
     * 一天的秒数
     */
    const val SECONDS_PER_DAY = 24 * 60 * 60
}
