package com.mc.fastkit.ext

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Java 时间扩展（LocalDate / LocalDateTime）
 * @RequiresApi(Build.VERSION_CODES.O)
 */
/**
 * LocalDate → String
 * @RequiresApi(Build.VERSION_CODES.O)
 */

@RequiresApi(Build.VERSION_CODES.O)
public fun LocalDate.formatLocalDate(pattern: String, locale: Locale= Locale.getDefault()): String =
    format(DateTimeFormatter.ofPattern(pattern, locale))

/**
 * LocalDateTime → String
 * @RequiresApi(Build.VERSION_CODES.O)
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun LocalDateTime.formatLocalDateTime(pattern: String, locale: Locale= Locale.getDefault()): String =
    format(DateTimeFormatter.ofPattern(pattern, locale))


/**
 * LocalTime → String（例如 HH:mm、HH:mm:ss）
 * @RequiresApi(Build.VERSION_CODES.O)
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun LocalTime.formatLocalTime(pattern: String, locale: Locale = Locale.getDefault()): String =
    format(DateTimeFormatter.ofPattern(pattern, locale))

/**
 * 时间戳（毫秒）→ LocalDate（系统时区）
 * @RequiresApi(Build.VERSION_CODES.O)
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun Long.localDateFromMillis(): LocalDate =
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

/**
 * 时间戳（毫秒）→ LocalDateTime（系统时区）
 * @RequiresApi(Build.VERSION_CODES.O)
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun Long.localDateTimeFromMillis(): LocalDateTime =
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDateTime()

/**
 * 时间戳（毫秒）→ LocalTime（系统时区）
 * @RequiresApi(Build.VERSION_CODES.O)
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun Long.localTimeFromMillis(): LocalTime =
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalTime()
/**
 * 判断是否是今天
 * @RequiresApi(Build.VERSION_CODES.O)
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun LocalDate.isToday(): Boolean = this == LocalDate.now()

/**
 * 判断 LocalDateTime 是否是今天
 * @RequiresApi(Build.VERSION_CODES.O)
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun LocalDateTime.isTodayDateTime(): Boolean =
    this.toLocalDate() == LocalDateTime.now().toLocalDate()

/**
 * String → LocalDate
 * @RequiresApi(Build.VERSION_CODES.O)
 * pattern “yyyy-MM-dd”/“yyyy/MM/dd”/“yyyy.MM.dd”
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun String.parseLocalDate(pattern: String, locale: Locale = Locale.getDefault()): LocalDate =
    LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern, locale))

/**
 * String → LocalDateTime
 * @RequiresApi(Build.VERSION_CODES.O)
 * pattern “yyyy-MM-dd’T’”/“yyyy/MM/dd HH:mm:ss” 等
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun String.parseLocalDateTime(pattern: String, locale: Locale = Locale.getDefault()): LocalDateTime =
    LocalDateTime.parse(this, DateTimeFormatter.ofPattern(pattern, locale))

/**
 * String → LocalTime
 * @RequiresApi(Build.VERSION_CODES.O)
 * pattern “HH:mm” / “HH:mm:ss”
 */
@RequiresApi(Build.VERSION_CODES.O)
public fun String.parseLocalTime(pattern: String, locale: Locale = Locale.getDefault()): LocalTime =
    LocalTime.parse(this, DateTimeFormatter.ofPattern(pattern, locale))
