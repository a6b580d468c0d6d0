package com.solnevik.watcher.utils

/**
 * Digests used as keys for uploaded content.
 */
object EncryptUtils {
    fun encrypt2MD5(text: String): String = Md5Utils.encrypt2MD5(text)
}
