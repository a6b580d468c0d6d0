package com.mc.fastkit.ext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 创建一个从当前整数值开始的倒计时流。
 * @param intervalMillis 每次发出之间的间隔时间（毫秒）默认为1000毫秒（1秒）
 * @return 一个表示倒计时流的 Flow<Long>
 */
fun Int.countdown(intervalMillis: Long = 1000L): Flow<Long> = this.toLong().countdown(intervalMillis)

fun Long.countdown(intervalMillis: Long = 1000L): Flow<Long> = flow {
    var timeInMillis = this@countdown
    // A negative start emits nothing.
    if (timeInMillis < 0) return@flow

    emit(timeInMillis) // 立即发出初始值

    delay(intervalMillis) // 第一次延迟，等待第一次倒计时完成

    while (timeInMillis - intervalMillis > 0) {
        timeInMillis -= intervalMillis
        if (timeInMillis < 0) return@flow
        emit(timeInMillis)
        delay(intervalMillis)
    }
    // A non-negative start always ends with a final 0.
    emit(0)
}



///////number convert to string//////////////////////////////////////
/**
 * 格式化为固定小数位（例如：1.0）
 * @param decimalPlaces 小数位数，默认为1
 * @return 格式化后的字符串
 */
fun Number.formatFixed(decimalPlaces: Int = 1): String {
    // String.format uses the default locale, so the decimal separator can be a comma; 3 with 2
    // places gives "3.00".
    val format = "%.${decimalPlaces}f"
    // %f 不接受整数类型，非 BigDecimal 统一转为 Double
    val value: Any = if (this is BigDecimal) this else this.toDouble()
    return String.format(format, value)
}

/**
 * 格式化为指定小数位并按舍入模式处理
 * @param decimalPlaces 小数位数，默认为1
 * @param roundingMode 舍入模式
 * @return 格式化后的字符串
 */
fun Number.formatRounded(decimalPlaces: Int = 1, roundingMode: RoundingMode): String {
    // Zero or negative places give "#", an integer with no decimal point; 2 places give "0.00".
    val pattern = if (decimalPlaces >= 1) {
        "0." + "0".repeat(decimalPlaces)
    } else {
        "#"
    }
    // Chinese symbols keep '.' as the decimal separator on every device locale.
    val df = DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.CHINA))
    df.isGroupingUsed = false//不分组，不加逗号
    df.roundingMode = roundingMode
    return df.format(this)// 格式化数字
}

/**
 * 格式化为指定小数位并四舍五入或舍去
 * @param decimalPlaces 小数位数，默认为1
 * @param roundUp 是否四舍五入，默认为true
 * @return 格式化后的字符串
 */
fun Number.formatRoundedByFlag(decimalPlaces: Int = 1, roundUp: Boolean = true) =
    formatRounded(decimalPlaces, if (roundUp) RoundingMode.HALF_UP else RoundingMode.DOWN)

/**
 * 将数字转换为普通文本表示，无指数表示法
 *
 * @return 返回数字的普通文本表示
 */
fun Number.toPlainText(): String = this.toString().toPlainText()


fun String.toPlainText(): String {
    // Throws NumberFormatException for non-numeric text, including "NaN" and "Infinity".
    val bigDecimal = BigDecimal(this)
    //去掉末尾的0
    val strippedValue = bigDecimal.stripTrailingZeros()
    return strippedValue.toPlainString()
}

fun Number.toFixedString(decimalPlaces: Int = 1): String = formatFixed(decimalPlaces)

fun String.toPlainString2(): String = toPlainText()

/** The number as shown to the user: without a trailing ".0". */
fun Float.toDisplayString(): String = toPlainText()
