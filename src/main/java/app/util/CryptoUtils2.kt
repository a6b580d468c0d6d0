/*
 * Provides one-shot helpers over the Java crypto and Android Base64 APIs: symmetric encryption
 * from raw key bytes, RSA key generation and key loading, chunked RSA encryption, message digests,
 * and Base64 encoding. Each String overload converts its text with Kotlin's toByteArray (UTF-8)
 * and passes the bytes to its ByteArray twin. The AES and DES helpers both end in
 * encryptWithRandom. The hash helpers all end in digest. No state is kept between calls, because
 * every call builds a fresh Cipher, KeyFactory or MessageDigest.
 */
package app.util

import android.util.Base64

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object CryptoUtils2 {
    /**
     * Wraps the raw key bytes in a SecretKeySpec and runs the whole input through a single
     * doFinal. The supplied SecureRandom is handed to Cipher.init for any randomness the
     * transformation needs.
     */
    fun encryptWithRandom(
        data: ByteArray,
        secretKey: ByteArray,
        algorithm: String,
        transformation: String,
        random: SecureRandom = SecureRandom()
    ): ByteArray = try {
        val secretKeySpec = SecretKeySpec(secretKey, algorithm)
        Cipher.getInstance(transformation).apply {
            init(Cipher.ENCRYPT_MODE, secretKeySpec, random)
        }.doFinal(data)
    } catch (th: Throwable) {
        // The stack trace is logged, and the same throwable is then rethrown, so callers still see
        // the failure.
        th.printStackTrace()
        throw th
    }

    /**
     * Works like encryptWithRandom, but the caller supplies the parameters, such as an IV spec.
     * Any failure returns an empty array instead of throwing, so callers must treat size 0 as an
     * error.
     */
    fun encryptWithParams(
        data: ByteArray,
        secretKey: ByteArray,
        algorithm: String,
        transformation: String,
        params: AlgorithmParameterSpec
    ): ByteArray = try {
        val secretKeySpec = SecretKeySpec(secretKey, algorithm)
        Cipher.getInstance(transformation).apply {
            init(Cipher.ENCRYPT_MODE, secretKeySpec, params)
        }.doFinal(data)
    } catch (th: Throwable) {
        th.printStackTrace()
        byteArrayOf()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun generateRsaKeyPair(keySize: Int = 2048): KeyPair {
        return KeyPairGenerator.getInstance("RSA")
            .apply { initialize(keySize) }
            .generateKeyPair()
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun loadPrivateKey(key: String): PrivateKey {
        // The string must be the Base64 body of a PKCS#8 DER key, with any header and footer lines
        // removed before decoding.
        return decodePrivateKey(Base64.decode(key, Base64.DEFAULT))
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun decodePrivateKey(key: ByteArray): PrivateKey {
        return KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(key))
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun loadPublicKey(key: String): PublicKey {
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure.
        return decodePublicKey(Base64.decode(key, Base64.DEFAULT))
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun decodePublicKey(key: ByteArray): PublicKey {
        return KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(key))
    }

    /**
     * Encrypts data in chunks of cipher.blockSize bytes. Each chunk's ciphertext is placed in its
     * own outputLength-sized slot of one buffer.
     */
    fun encryptRsa(data: ByteArray, publicKey: PublicKey, transformation: String = "RSA"): ByteArray {
        try {
            val cipher = Cipher.getInstance(transformation).apply {
                init(Cipher.ENCRYPT_MODE, publicKey)
            }
            val inputLength = cipher.blockSize
            val outputLength = cipher.getOutputSize(data.size)
            // This is a ceiling division. For example, with a blockSize of 100 and 250 bytes of
            // data, 250 % 100 is not 0, so there are 250 / 100 + 1 = 3 chunks and the capacity is
            // 3 * outputLength.
            val capacity = outputLength *
                    if (data.size % inputLength == 0) data.size / inputLength else data.size / inputLength + 1
            val output = ByteArray(capacity)
            // 分段加密
            var index = 0
            // The loop continues while unread bytes remain, so with 250 bytes it runs for offsets
            // 0, 100 and 200.
            while (data.size - index * inputLength > 0) {
                val offset = index * inputLength
                if (data.size - offset > inputLength) {
                    // Every doFinal resets the cipher, which lets the same instance encrypt the
                    // next chunk at output slot index * outputLength.
                    cipher.doFinal(data, offset, inputLength, output, index * outputLength)
                } else {
                    // The last chunk takes only the remaining bytes, which is 50 in the example.
                    cipher.doFinal(data, offset, data.size - offset, output, index * outputLength)
                }
                index++
            }
            return output
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun digest(data: ByteArray, algorithm: String): ByteArray {
        // Runs a single update followed by digest, so the whole input is hashed in memory.
        return MessageDigest.getInstance(algorithm)
            .apply { update(data) }
            .digest()
    }

    /**
     * transformation：加密模式/填充模式
     * eg:DES/ECB/PKCS5Padding
     *
     * @return byte[]
     */
    fun encryptAesString(data: String, key: String, transformation: String = "AES/ECB/NoPadding"): ByteArray {
        // The default NoPadding mode needs the data length to be a multiple of 16 bytes, and the
        // key must encode to 16, 24 or 32 bytes.
        return encryptAes(data.toByteArray(), key.toByteArray(), transformation)
    }

    fun encryptAes(data: ByteArray, key: ByteArray, transformation: String = "AES/ECB/NoPadding"): ByteArray {
        return encryptWithRandom(data, key, "AES", transformation)
    }

    /**
     * With NO_WRAP as the default flag, the output contains no line breaks.
     */
    fun encodeBase64(input: String, flags: Int = Base64.NO_WRAP): ByteArray {
        return encodeBase64(input.toByteArray(), flags)
    }

    fun encodeBase64(input: ByteArray, flags: Int = Base64.NO_WRAP): ByteArray {
        return Base64.encode(input, flags)
    }

    fun encodeBase64String(input: String, flags: Int = Base64.NO_WRAP): String {
        return encodeBase64String(input.toByteArray(), flags)
    }

    fun encodeBase64String(data: ByteArray, flags: Int = Base64.NO_WRAP): String {
        return Base64.encodeToString(data, flags)
    }

    fun encryptDesString(data: String, key: String, transformation: String = "DES/ECB/NoPadding"): ByteArray {
        // With NoPadding, the data length must be a multiple of 8 bytes, and the key must be 8
        // bytes long.
        return encryptDes(data.toByteArray(), key.toByteArray(), transformation)
    }

    fun encryptDes(data: ByteArray, key: ByteArray, transformation: String = "DES/ECB/NoPadding"): ByteArray {
        return encryptWithRandom(data, key, "DES", transformation)
    }

    fun md5(data: String): ByteArray {
        return md5(data.toByteArray())
    }

    /**
     * The result is a 16-byte raw digest, not hex text.
     */
    fun md5(data: ByteArray): ByteArray {
        return digest(data, "MD5")
    }

    fun sha1(data: String): ByteArray {
        return sha1(data.toByteArray())
    }

    /**
     * The result is a 20-byte raw digest.
     */
    fun sha1(data: ByteArray): ByteArray {
        return digest(data, "SHA-1")
    }

    fun sha224(data: String): ByteArray {// 224/256/384/512
        return sha224(data.toByteArray())
    }

    fun sha224(data: ByteArray): ByteArray {// 224/256/384/512
        return digest(data, "SHA-224")
    }

    fun sha256(data: String): ByteArray {// 224/256/384/512
        return sha256(data.toByteArray())
    }

    fun sha256(data: ByteArray): ByteArray {// 224/256/384/512
        // The result is a 32-byte raw digest.
        return digest(data, "SHA-256")
    }

    fun sha512(data: String): ByteArray {// 224/256/384/512
        return sha512(data.toByteArray())
    }

    fun sha512(data: ByteArray): ByteArray {// 224/256/384/512
        // The result is a 64-byte raw digest.
        return digest(data, "SHA-512")
    }
}
