/*
 * Extension helpers for text: span styling of number and letter runs, hex-to-byte parsing,
 * whole-string format checks and Base64 conversion. The styling path wraps the text in a
 * SpannableString, finds runs with a regex, and hands each run's start and exclusive end to a
 * callback. scaleDigits and scaleLetters supply callbacks that add a size span and an optional
 * style span. Both hex parsers upper-case their input first, because hexCharToInt accepts only 0-9
 * and A-F.
 */
package com.mc.fastkit.ext

import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Patterns
import java.util.Locale
import app.util.CryptoUtils2

fun CharSequence.scaleDigits(
    size: Int,
    style: Int? = null
): CharSequence = applyToNumbers { sp, s, e -> applyDigitSpans(size, style, sp, s, e) }

/**
 * digit is an unsigned real number, for examples:
 *  123
 *  123.123
 *  .123
 * @receiver CharSequence
 * @param predicate Function3<Spannable, Int, Int, Unit>
 * @return CharSequence
 */
fun CharSequence.applyToNumbers(predicate: (Spannable, start: Int, end: Int) -> Unit): CharSequence = SpannableString.valueOf(this).apply {
    // When the receiver is already a SpannableString, SpannableString.valueOf returns that same
    // object, so spans are added to it in place. Example: in "a1.5b.25" the matches are "1.5" and
    // ".25", giving ranges 1 to 4 and 5 to 8. A trailing dot, as in "1.", is not part of a match.
    Regex("\\d+(\\.\\d+)?|\\.\\d+").findAll(this@applyToNumbers).forEach {
        val start = it.range.first
        // range.last is inclusive while setSpan takes an exclusive end, hence the plus one.
        val end = it.range.last + 1
        predicate(this, start, end)
    }
}

private fun applyDigitSpans(size: Int, style: Int?, sp: Spannable, start: Int, end: Int) {
    // size passes through spToPxRound before reaching AbsoluteSizeSpan, which takes pixels. The
    // style span is added only when style is non-null.
    sp.setSpan(AbsoluteSizeSpan(size.spToPxRound()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    style?.let { sp.setSpan(StyleSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun CharSequence.scaleLetters(
    size: Int,
    style: Int? = null
): CharSequence = applyToLetters { sp, s, e -> applyLetterSpans(size, style, sp, s, e) }

fun CharSequence.applyToLetters(predicate: (Spannable, start: Int, end: Int) -> Unit): CharSequence = SpannableString.valueOf(this).apply {
    // Runs are unbroken sequences of ASCII letters and Chinese characters in the U+4E00 to U+9FA5
    // range, so digits, spaces and punctuation split runs.
    Regex("[a-zA-Z\\u4e00-\\u9fa5]+").findAll(this@applyToLetters).forEach {
        val start = it.range.first
        val end = it.range.last + 1
        predicate(this, start, end)
    }
}

private fun applyLetterSpans(size: Int, style: Int?, sp: Spannable, start: Int, end: Int) {
    sp.setSpan(AbsoluteSizeSpan(size.spToPxRound()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    style?.let { sp.setSpan(StyleSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/**
 * Only digits and upper-case A-F are accepted. Lower-case letters and any other character throw
 * IllegalArgumentException, so callers upper-case first.
 */
fun hexCharToInt(c: Char): Int {
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException()
    }
}

/**
 * 16进制字符串转byte数组
 * 长度为奇数时在前面补0
 * @receiver String
 * @return ByteArray
 */
fun String.hexToBytesPadded(): ByteArray {
    var hex: String = this
    var length: Int = hex.length
    // An odd length gets a leading zero so the last nibble is not dropped: "ABC" becomes "0ABC"
    // and yields bytes 0x0A and 0xBC.
    if (length % 2 != 0) {
        hex = "0" + hex
        length++
    }
    val hexChars: CharArray = hex.uppercase(Locale.getDefault()).toCharArray()
    val result = ByteArray(length shr 1)
    var i = 0
    while (i < length) {
        // The high nibble comes from the even index and the low nibble from the next one; e.g.
        // "7F" gives 7 shl 4 or 15 = 127.
        result[i shr 1] = (hexCharToInt(hexChars[i]) shl 4 or hexCharToInt(hexChars[i + 1])).toByte()
        i += 2
    }
    return result
}

/**
 * 当传递的CharSequence为空时，会使用defaultValue的返回值，defaultValue是函数，只有在需要调用时才会真正执行创建。
 * @param defaultValue Function0<CharSequence>
 * @return CharSequence
 */
inline fun CharSequence?.ifNullOrEmpty(defaultValue: () -> CharSequence): CharSequence = if (this.isNullOrEmpty()) defaultValue() else this.cast()

fun String.isDomainName(): Boolean {
    // Regex.matches needs the whole string to fit the pattern, so a domain inside longer text
    // returns false. The same holds for every check below.
    return Patterns.DOMAIN_NAME.toRegex().matches(this)
}

fun String.isEmailAddress(): Boolean {
    return Patterns.EMAIL_ADDRESS.toRegex().matches(this)
}

// 身份证正则表达式(15位)
fun String.isIdCardNumber(): Boolean {
    // Requires exactly 15 characters: a non-zero first digit, seven digits, a month from 00 to 12,
    // a day field and three digits.
    val reg = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$"
    return Regex(reg).matches(this)
}

fun String.isUrl(): Boolean {
    return Regex("[a-zA-z]+://\\S*").matches(this)
}

fun String.isIpAddress(): Boolean {
    return Patterns.IP_ADDRESS.toRegex().matches(this)
}

fun String.isMobilePhone(): Boolean {
    // Needs eleven digits: a three-digit prefix from the listed sets followed by eight digits.
    // Spaces, dashes or a country code make it fail.
    return Regex("^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$").matches(this)
}

fun String.isPhoneNumber(): Boolean {
    return Patterns.PHONE.toRegex().matches(this)
}

fun String.isChineseOnly(): Boolean {
    return Regex("^[\\u4e00-\\u9fa5]+$").matches(this)
}

fun String.base64Decode(flags: Int = 2): ByteArray {
    return Base64.decode(this, flags)
}

fun String.base64Encode(flags: Int = 2): String {
    // Encodes the UTF-8 bytes of the string, while base64Decode returns raw bytes without turning
    // them back into text.
    return CryptoUtils2.encodeBase64String(this.toByteArray(Charsets.UTF_8), flags)
}

fun String.hexToBytes(): ByteArray {
    // Unlike hexToBytesPadded, an odd length throws instead of being padded.
    if (this.length % 2 != 0) throw IllegalArgumentException("长度不是偶数")
    val hexChars = uppercase(Locale.getDefault()).toCharArray()
    val result = ByteArray(this.length ushr 1)
    var i = 0
    while (i < this.length) {
        result[i shr 1] = (hexCharToInt(hexChars[i]) shl 4 or hexCharToInt(hexChars[i + 1])).toByte()
        i += 2
    }
    return result
}

fun String?.nonNull(): String = this ?: ""

fun CharSequence.toSpannableString(): SpannableString = SpannableString.valueOf(this)

/** The text struck through. */
fun CharSequence.strikethrough(): CharSequence = SpannableString.valueOf(this).apply {
    // The span runs from 0 to length, covering all the text.
    setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** The text for a remark or name; null shows as empty. */
fun displayText(text: String?): String = text ?: ""
