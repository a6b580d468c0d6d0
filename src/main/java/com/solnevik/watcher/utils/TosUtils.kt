package com.solnevik.watcher.utils

import config.ApiConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * File storage for uploads (avatars, voices, images, logs): a file is PUT to the app server's
 * `files/<folder>/<name>` and read back from the same URL. Calls block, so run them off the main
 * thread; a failed upload throws.
 */
object TosUtils {

    const val DEFAULT_FOLDER = "watcher"

    val instance: TosUtils get() = this

    /** Folder of collected chat emoji. */
    val emojiFolder: String get() = "$DEFAULT_FOLDER/${CacheUtils.userId}/emoji"

    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build()
    }

    private fun urlOf(folder: String, name: String): String =
        ApiConfig.baseUrl.trimEnd('/') + "/files/" + folder.trim('/') + "/" + name

    /**
     * Uploads bytes as folder/name (name made unique) and returns the file's URL; throws
     * IOException when the upload fails.
     */
    fun uploadFile(bytes: ByteArray, name: String, folder: String = DEFAULT_FOLDER): String {
        val url = urlOf(folder, "${UUID.randomUUID().toString().replace("-", "")}_${name.substringAfterLast('/')}")
        val request = Request.Builder().url(url).put(bytes.toRequestBody()).build()
        client.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("upload failed: HTTP ${it.code}")
        }
        return url
    }

    fun uploadBytes(bytes: ByteArray, name: String): String = uploadFile(bytes, name)

    fun upload(bytes: ByteArray, name: String): String = uploadFile(bytes, name)

    /** URL of folder/name when that file exists on the server, else null. */
    fun getFile(name: String, folder: String): String? {
        val url = urlOf(folder, name)
        val request = Request.Builder().url(url).head().build()
        return runCatching {
            client.newCall(request).execute().use { if (it.isSuccessful) url else null }
        }.getOrNull()
    }
}
