/*
 * Decodes Base64 and decrypts byte data with AES or DES in ECB mode without padding, or with an
 * RSA private key in block-sized chunks. The String overloads turn text into bytes and hand off to
 * the ByteArray versions, and AES and DES both go through decrypt, which builds a fresh key spec
 * and cipher on each call. Any failure is printed and then rethrown, so callers still receive the
 * exception.
 */
package app.util

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.PrivateKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * @Description 解密
 */
object CryptoUtils {

    /**
     * Text is turned into bytes with Kotlin's default UTF-8 before decoding.
     */
    fun decodeBase64(data: String, flags: Int = Base64.NO_WRAP): ByteArray {
        return decodeBase64(data.toByteArray(), flags)
    }

    fun decodeBase64(data: ByteArray, flags: Int = Base64.NO_WRAP): ByteArray {
        return Base64.decode(data, flags)
    }

    fun decryptAes(data: String, key: String): ByteArray {
        return decryptAes(data.toByteArray(), key.toByteArray())
    }

    fun decryptAes(data: ByteArray, key: ByteArray): ByteArray {
        // With NoPadding the data length must be a multiple of 16 bytes, and init throws unless
        // the key is 16, 24 or 32 bytes.
        return decrypt(data, key, "AES", "AES/ECB/NoPadding")
    }

    fun decryptDes(data: String, key: String): ByteArray {
        return decryptDes(data.toByteArray(), key.toByteArray())
    }

    fun decryptDes(data: ByteArray, key: ByteArray): ByteArray {
        return decrypt(data, key, "DES", "DES/ECB/NoPadding")
    }

    fun decrypt(
        data: ByteArray,
        key: ByteArray,
        algorithm: String,
        transformation: String,
    ): ByteArray = runCatching {
        SecretKeySpec(key, algorithm).let { secretKeySpec ->
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, SecureRandom())
            cipher.doFinal(data)
        }
    }.getOrElse { it.printStackTrace();throw it }

    /**
     * 基于RSA私钥进行数据解密，按分组逐块解密超过长度限制的数据。
     *
     * @param data           待解密的数据
     * @param privateKey     RSA私钥
     * @param transformation 解密算法
     */
    fun decryptRsa(
        data: ByteArray,
        privateKey: PrivateKey,
        transformation: String = "RSA",
    ): ByteArray {
        try {
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            //分组大小
            val maxBlock = cipher.blockSize

            val bufferArr = ByteArrayOutputStream(64)
            var offSet = 0
            //一组数据块
            var buffer: ByteArray
            var i = 0 //分组索引
            //拆分成多个块对数据解密
            while (data.size - offSet > 0) {
                // Each pass decrypts one full block, so data must be a whole multiple of maxBlock;
                // e.g. 512 bytes with a 256-byte block gives offsets 0 and 256, then the loop
                // stops at 512.
                buffer = cipher.doFinal(data, offSet, maxBlock)
                bufferArr.write(buffer)
                i++
                offSet = i * maxBlock
            }

            return bufferArr.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
