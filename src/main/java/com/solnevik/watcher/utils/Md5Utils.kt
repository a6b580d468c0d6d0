package com.solnevik.watcher.utils

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex.
 */
object Md5Utils {
    fun encrypt2MD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
