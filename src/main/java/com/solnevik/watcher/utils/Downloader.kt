/*
 * Downloads files through a Retrofit download interface on IO coroutines and saves them either to
 * a folder on disk or to the shared MediaStore, reporting results on the main thread.
 * downloadWithCallbacks sends one URL through downloadFile and saveToFolder. downloadAll starts
 * downloadUri for every URL at once, and each one picks saveToMediaStore on Android Q and later or
 * saveToExternalStorage before it. All of this work runs in one class-level scope. Small helpers
 * map MediaKind to folders, system directories and content URIs, and derive file names and MIME
 * types from the URL.
 */
package com.solnevik.watcher.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.URLUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Retrofit

class Downloader(
    private val context: Context,             // 应用上下文，用于访问系统服务
    private val retrofit: Retrofit            // Retrofit 实例，用于创建网络请求接口
) {

    /**
     * Because of the SupervisorJob, a failing coroutine launched here does not cancel the other
     * downloads running in the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 助手函数：下载文件到指定文件夹
     * @param url 文件下载网址
     * @param type 文件类型枚举
     * @param fileName 保存的文件名
     * @param folderPath 自定义保存文件夹路径
     * @return File 下载完成后的文件对象
     */
    private suspend fun downloadFile(
        url: String,
        type: MediaKind,
        fileName: String,
        folderPath: String? = null
    ): File {
        return withContext(Dispatchers.IO) {
            // A new API proxy is created on every call, and nothing is cached between downloads.
            val api = retrofit.create(FileDownloadApi::class.java)  // 创建下载API接口实例
            val response = api.downloadFile(url)                    // 发起文件下载请求
            // Retrofit returns a null body for unsuccessful HTTP responses, so an error status
            // ends up as this IOException.
            val body = response.body() ?: throw IOException("Empty response body")  // 获取响应体，为空则抛出异常

            // `use` closes the response body after saveToFolder has read it, even when writing
            // throws.
            body.use {
                saveToFolder(body, type, fileName, folderPath)  // 消费响应体并保存到指定文件夹
            }
        }
    }

    /**
     * 助手函数：下载文件到系统文件夹
     * @param url 文件下载网址
     * @param type 文件类型枚举
     * @return Uri 下载完成后的文件URI
     */
    private suspend fun downloadUri(
        url: String,
        type: MediaKind
    ): Uri {
        return withContext(Dispatchers.IO) {
            val api = retrofit.create(FileDownloadApi::class.java)  // 创建下载API接口实例
            val response = api.downloadFile(url)                    // 发起文件下载请求
            val body = response.body() ?: throw IOException("Empty response body")  // 获取响应体，为空则抛出异常

            body.use {
                // RELATIVE_PATH in MediaStore needs API 29 (Q), so older devices write a plain
                // file under the external storage root instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToMediaStore(body, url, type)  // 消费响应体并使用 MediaStore 保存到系统子目录
                } else {
                    saveToExternalStorage(body, url, type)  // 消费响应体并保存到外部存储（适用于 Android 10 以下）
                }
            }
        }
    }

    /**
     * 下载服务
     * @param url 下载地址
     * @param type 文件类型枚举
     * @param fileName 保存的文件名
     * @param folderPath 自定义保存文件夹路径
     * @param onStart 下载前回调，执行开始下载的UI状态显示操作
     * @param onCompleted 下载完成回调，接收文件路径参数，为空时表示下载失败
     */
    fun downloadWithCallbacks(
        url: String,
        type: MediaKind,
        fileName: String,
        folderPath: String? = null,
        onStart: () -> Unit,
        onCompleted: (filePath: String) -> Unit
    ) {
        scope.launch {
            try {
                // onStart runs on the main thread before any network work begins.
                withContext(Dispatchers.Main) {
                    onStart()  // 在主线程执行下载开始回调
                }

                // 执行下载任务
                val downloadedFile = downloadFile(url, type, fileName, folderPath)

                // 回调并传递文件路径
                withContext(Dispatchers.Main) {
                    onCompleted(downloadedFile.absolutePath)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // An empty string is the only failure signal, so callers must check the path
                    // for emptiness. Any Exception from downloading or saving lands here, and the
                    // cause is discarded.
                    onCompleted("")        // 异常时回调空字符串
                }
            }
        }
    }

    /**
     * 下载多个URL并通过回调返回结果
     * @param urls 要下载的URL列表
     * @param type 媒体文件类型枚举
     * @param callback 回调接口实例，用于接收进度、成功和失败结果
     */
    fun downloadAll(
        urls: List<String>,
        type: MediaKind,
        callback: TransferCallback
    ) {
        scope.launch {
            // Every child catches its own exception and returns a Failure, so `awaitAll` never
            // throws for a single bad URL.
            supervisorScope {
                // 并发下载所有文件，收集下载结果
                val results: List<UrlResult> = urls
                    .map { url ->
                        async {
                            // Any exception while downloading this URL becomes a Failure instead
                            // of ending the batch.
                            try {
                                // 调用下载方法获取文件URI（自动适应Android版本）
                                val uri = downloadUri(url, type)
                                UrlResult.Success(url, uri)  // 封装成功结果

                            } catch (e: Exception) {
                                // onError fires on the main thread as soon as that URL fails, so
                                // it can arrive before other downloads finish and always before
                                // onFinished.
                                withContext(Dispatchers.Main) {
                                    callback.onError(url)  // 通知当前URL下载失败
                                }
                                UrlResult.Failure(url, e)    // 封装失败结果
                            }
                        }
                    }
                    .awaitAll()  // 等待所有下载任务完成并获取结果

                // 将下载结果分组为成功和失败两组
                val successfulResults: MutableMap<String, Uri> = mutableMapOf()
                // Both maps are keyed by URL, so duplicate URLs collapse. For example, ["a","a"]
                // where the first download succeeds and the second fails puts "a" in both maps.
                val failedResults: MutableMap<String, Throwable> = mutableMapOf()

                for (result in results) {
                    when (result) {
                        is UrlResult.Success -> successfulResults[result.url] = result.uri
                        is UrlResult.Failure -> failedResults[result.url] = result.throwable
                    }
                }

                // 在主线程执行完成回调，传递成功和失败结果
                withContext(Dispatchers.Main) {
                    // This is called exactly once after all downloads settle. An empty URL list
                    // gives two empty maps.
                    callback.onFinished(successfulResults, failedResults)
                }
            }
        }
    }

    /**
     * 根据 URL 推测文件名，并在扩展名前追加时间戳
     */
    private fun generateFileName(url: String): String {
        // No Content-Disposition or MIME type is passed, so the name is guessed from the URL
        // alone.
        val fileName = URLUtil.guessFileName(url, null, null)
        val timestamp = System.currentTimeMillis()
        // "photo.jpg" with timestamp 123 becomes "photo_123.jpg". A name without a dot becomes
        // "name_123.name", because both substring calls then return the whole name.
        return "${fileName.substringBeforeLast(".")}_$timestamp.${fileName.substringAfterLast(".")}"
    }

    /**
     * 根据媒体类型获取保存子目录路径
     */
    private fun getFolderPath(type: MediaKind): String = when(type) {
        // These paths are relative to the app's external files directory or to the external
        // storage root, depending on the caller.
        MediaKind.IMAGE -> "Watcher/Images"     // 图片子目录
        MediaKind.VIDEO -> "Watcher/Videos"     // 视频子目录
        MediaKind.AUDIO -> "Watcher/Audios"     // 音频子目录
    }

    /**
     * 根据媒体类型获取适配原生系统 Environment 存储目录路径
     */
    private fun getSystemDirectory(type: MediaKind): String = when(type) {
        // These values become RELATIVE_PATH, so MediaStore files go straight into DCIM, Movies or
        // Music without a Watcher subfolder.
        MediaKind.IMAGE -> Environment.DIRECTORY_DCIM      // 图片存储系统子目录
        MediaKind.VIDEO -> Environment.DIRECTORY_MOVIES     // 视频存储系统子目录
        MediaKind.AUDIO -> Environment.DIRECTORY_MUSIC     // 音频存储系统子目录
    }

    /**
     * 根据媒体类型获取 MediaStore 系统存储目录路径
     */
    private fun getMediaContentUri(type: MediaKind): Uri = when(type) {
        MediaKind.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        MediaKind.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        MediaKind.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    }

    /**
     * 助手函数：获取文件的 mime-type
     */
    private fun getMimeType(url: String): String {
        // The guess uses the URL's trailing name. When no type is recognised, the generic binary
        // type is used.
        return URLConnection.guessContentTypeFromName(url) ?: "application/octet-stream"
    }

    /**
     * 助手函数：将响应体中的字节数据保存到指定文件夹
     */
    private fun saveToFolder(
        body: ResponseBody,
        type: MediaKind,
        fileName: String,
        folderPath: String?
    ): File {
        // A given folderPath is used exactly as passed. Otherwise the file goes under the
        // app-specific external files directory.
        val folder = folderPath?.let { File(it) }
            ?: File(context.getExternalFilesDir(null), getFolderPath(type))
        if (!folder.exists()) folder.mkdirs()

        val fileToSave = File(folder, fileName)
        // createNewFile returns false for an existing file, and FileOutputStream then truncates
        // it, so a repeated fileName overwrites the earlier download.
        fileToSave.createNewFile()

        FileOutputStream(fileToSave).use { output ->
            body.source().use { input ->
                output.write(input.readByteArray())
            }
        }

        return fileToSave
    }

    /**
     * 助手函数：将响应体中的字节数据保存到外部存储（旧版 Android）
     */
    private fun saveToExternalStorage(
        body: ResponseBody,
        url: String,
        type: MediaKind
    ): Uri {
        // 构建目标目录
        val targetDir = File(Environment.getExternalStorageDirectory().absolutePath, getFolderPath(type))
        // The result of mkdirs is ignored. If the directory is missing, createNewFile throws an
        // IOException, which downloadAll records as a Failure.
        targetDir.mkdirs()

        // 生成带时间戳的文件名
        val fileName = generateFileName(url)
        val targetFile = File(targetDir, fileName)
        // The timestamped name makes collisions between repeated downloads of the same URL
        // unlikely.
        targetFile.createNewFile()

        // 写入数据
        FileOutputStream(targetFile).use { output ->
            body.source().use { input ->
                output.write(input.readByteArray())
            }
        }

        return Uri.fromFile(targetFile)
    }

    /**
     * 助手函数：将响应体中的字节数据保存到系统文件夹（使用系统 MediaStore）
     */
    private fun saveToMediaStore(
        body: ResponseBody,
        url: String,
        type: MediaKind
    ): Uri {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, generateFileName(url))
            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(url))
            put(MediaStore.MediaColumns.RELATIVE_PATH, getSystemDirectory(type))
        }

        // insert returns null when the row cannot be created, which is turned into an IOException
        // here.
        val newUri = resolver.insert(getMediaContentUri(type), contentValues)
            ?: throw IOException("Failed to create MediaStore URI")

        // 使用新创建的 URI 写入数据
        try {
            // A null output stream also falls through to the IOException, and the catch below then
            // deletes the row.
            resolver.openOutputStream(newUri)?.use { output ->
               body.source().use { input ->
                    output.write(input.readByteArray())
               }
            } ?: throw IOException("Failed to open MediaStore output stream")
        } catch (e: Exception) {
            // A failed write removes the inserted row, so no empty entry stays in the gallery.
            resolver.delete(newUri, null, null)
            // The exception is rethrown so downloadAll records this URL as a Failure.
            throw e
        }

        return newUri
    }
}

/** Outcome of downloading one URL in Downloader.downloadAll. */
private sealed class UrlResult(val url: String) {
    /**
     * Success carries the saved URI and Failure carries the exception, so downloadAll can split
     * the results into its two maps.
     */
    class Success(url: String, val uri: Uri) : UrlResult(url)
    class Failure(url: String, val throwable: Throwable) : UrlResult(url)
}
