package com.solnevik.watcher.utils.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.mc.fastkit.ext.app
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads one file into the app's cache with progress, and copies files into the public
 * Downloads collection.
 */
object Downloader {

    private val client by lazy { OkHttpClient() }

    /** Emits Progress while downloading url into cache/download/fileName, then Success or Error. */
    fun downloadFlow(url: String, fileName: String): Flow<DownloadResult> = flow {
        val target = File(File(app.cacheDir, "download").apply { mkdirs() }, fileName)
        val result = runCatching {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body ?: throw IOException("empty body")
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) emit(DownloadResult.Progress(done, total))
                        }
                    }
                }
            }
            target
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        emit(result.fold({ DownloadResult.Success(it) }, { DownloadResult.Error(it) }))
    }.flowOn(Dispatchers.IO)

    /** Copies sourceFile into Downloads as fileName; returns its uri, or null on failure. */
    fun saveToDownloads(context: Context, sourceFile: File, fileName: String, mimeType: String): Uri? = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = runCatching { resolver.openOutputStream(uri)?.use { out -> sourceFile.inputStream().use { it.copyTo(out) } } }.getOrNull()
        if (written == null) { resolver.delete(uri, null, null); return null }
        uri
    }.getOrNull()
}
