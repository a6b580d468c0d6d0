/*
 * Uploads the bytes through TosUtils, using only the file's name, and returns the string it
 * produces.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.solnevik.watcher.utils.TosUtils
import java.io.File

suspend fun uploadCoverCoroutine(
    byteArray: ByteArray,
    file: File,
): String {
    return TosUtils.uploadFile(byteArray, file.name)
}
