package com.mc.fastkit.ext

import android.util.Base64
import app.util.CryptoUtils
import app.util.CryptoUtils2

// ---------- Base64 helpers for ByteArray (uses CryptoUtils / CryptoUtils2) ----------

/**
 * Encodes the raw bytes into Base64 bytes with [CryptoUtils2.encodeBase64]'s default flags.
 *
 * Example:
 * ```
 * val rawBytes = byteArrayOf(0x01, 0x02)
 * val encodedBytes = rawBytes.encodeBytes()
 * ```
 */
fun ByteArray.encodeBytes(): ByteArray = CryptoUtils2.encodeBase64(this)

/**
 * Encode the raw bytes into bytes with custom Base64 flags.
 *
 * Default flags used: Base64.NO_WRAP
 *
 * @param flags Android Base64 flags (for example Base64.NO_WRAP or Base64.URL_SAFE)
 *
 * Example:
 * ```
 * val out = byteArray.encodeBytesWith(Base64.URL_SAFE)
 * ```
 */
fun ByteArray.encodeBytesWith(flags: Int = Base64.NO_WRAP): ByteArray =
    CryptoUtils2.encodeBase64(this, flags)

/**
 * Encode the raw bytes to a Base64 String.
 *
 * Default flags: Base64.NO_WRAP
 *
 * Example:
 * ```
 * val base64Str = rawBytes.encodeToString()
 * ```
 */
fun ByteArray.encodeToString(flags: Int = Base64.NO_WRAP): String =
    CryptoUtils2.encodeBase64String(this, flags)

/**
 * ByteArray.toHexString()
 *
 * Converts bytes to uppercase hex string.
 *
 * Example:
 * ```
 * val hex = byteArray.toHexString()
 * ```
 */
fun ByteArray.toHexString(): String {
    val hexArray = "0123456789ABCDEF".toCharArray()
    // Each byte takes exactly two hex digits, so an empty array yields an empty string.
    val out = CharArray(this.size * 2)
    var j = 0
    for (i in this.indices) {
        // Bytes are signed, so masking with 0xFF maps them to 0..255; for example -1 becomes 0xFF
        // and gives "FF" rather than a negative index.
        val v = this[i].toInt() and 0xFF
        // High nibble is written first, so 0x1A gives "1A".
        out[j++] = hexArray[v ushr 4]
        out[j++] = hexArray[v and 0x0F]
    }
    return String(out)
}
