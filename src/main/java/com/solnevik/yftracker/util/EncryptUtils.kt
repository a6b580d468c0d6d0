/*
 * Hashes bytes or strings with MD5 into lowercase hex, and runs AES in CBC mode with PKCS5
 * padding, using the UTF-8 bytes of the key and iv fields. Encryption returns the ciphertext as
 * hex through bytesToHex, while decryption reads its input as Base64. The md5 and AES methods
 * catch any exception, print its stack trace and return an empty string, so a caller cannot tell a
 * failure from an empty result.
 */
package com.solnevik.yftracker.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {
    private const val AES_KEY_TYPE = "AES"
    private const val CHARSET = "UTF-8"
    private const val AES_ALGORITHM = "AES/CBC/PKCS5Padding"
    /**
     * AES needs the UTF-8 bytes of key to be 16, 24 or 32 long and those of iv to be 16; otherwise
     * init throws and the AES methods return an empty string.
     */
    val key: String = "YOUR_AES_KEY"
    val iv: String = "YOUR_AES_IV"
    
    fun md5(input: ByteArray): String = try {
        val messageDigest = MessageDigest.getInstance("MD5")
        val digest = messageDigest.digest(input)
        // Each byte becomes two lowercase hex digits, negative bytes included (-1 gives "ff", 10
        // gives "0a"), so the 16-byte digest gives 32 characters.
        digest.fold(StringBuilder()) { sb, byte ->
            sb.append(String.format("%02x", byte))
        }.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    fun md5(input: String): String = try {
        val md = MessageDigest.getInstance("MD5")
        // Kotlin's toByteArray uses UTF-8, so this equals md5(ByteArray) on the string's UTF-8
        // bytes.
        md.digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /**
     * AES128加密并转换为16进制字符串
     */
    fun aes128Encrypt(input: String): String {
        return try {
            val secretKeySpec = SecretKeySpec(key.toByteArray(charset(CHARSET)), AES_KEY_TYPE)
            val ivParameterSpec = IvParameterSpec(iv.toByteArray(charset(CHARSET)))

            val cipher = Cipher.getInstance(AES_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)

            // PKCS5 padding rounds up to the next 16-byte block: a 5-byte input gives 16 bytes, or
            // 32 hex characters.
            val encryptedBytes = cipher.doFinal(input.toByteArray(charset(CHARSET)))
            bytesToHex(encryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 解密Base64格式的AES128加密字符串
     */
    fun decryptAes128Hex(encryptedText: String): String {
        return try {
            val keyBytes = key.toByteArray(charset(CHARSET))
            val ivBytes = iv.toByteArray(charset(CHARSET))

            val secretKeySpec = SecretKeySpec(keyBytes, AES_KEY_TYPE)
            val ivParameterSpec = IvParameterSpec(ivBytes)

            val cipher = Cipher.getInstance(AES_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

            // Bad Base64 or a wrong key or padding makes decode or doFinal throw, and the caller
            // gets an empty string.
            val encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            String(decryptedBytes, charset(CHARSET))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 字节数组转换为16进制字符串
     */
    fun bytesToHex(bytes: ByteArray): String {
        // Appends two characters per byte, so an empty array gives an empty string.
        val sb = StringBuilder()
        for (byte in bytes) {
            sb.append(String.format("%02x", byte))
        }
        return sb.toString()
    }
}
