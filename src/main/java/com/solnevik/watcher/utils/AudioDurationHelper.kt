/*
 * Reads an audio clip's duration and returns it as an mm:ss string. loadDuration first checks an
 * in-memory map keyed by URL. On a miss it starts an IO coroutine that tries the local cache file
 * and then the remote URL through MediaMetadataRetriever, caching only positive results. When both
 * reads fail, the callback receives null on the main thread.
 */
package com.solnevik.watcher.utils

import android.media.MediaMetadataRetriever
import com.mc.fastkit.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 音频时长读取与缓存入口。
 * 逻辑：
 * 1. 优先命中内存缓存；
 * 2. 若目标文件已落地，则读取本地文件时长；
 * 3. 若本地文件缺失或读取失败，则调用 [MediaMetadataRetriever] 直接读取远程地址时长；
 * 4. 读取成功后写入缓存。
 */
object AudioDurationHelper {

    /**
     * Only values above zero are stored here, so a URL whose lookup failed is read again on the
     * next call.
     */
    private val durationCache = ConcurrentHashMap<String, Int>()
    /**
     * SupervisorJob stops one failed lookup from cancelling the others, and nothing here ever
     * cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private suspend fun resolveDuration(url: String, file: File?): Int {
        if (file != null && file.exists()) {
            val duration = readLocalDuration(file.absolutePath)
            if (duration > 0) return duration
        }
        return readRemoteDuration(url)
    }

    fun formatDurationMs(durationMs: Int): String {
        // Integer division truncates, so 125999 ms becomes 125 seconds and is formatted as 02:05.
        val totalSeconds = durationMs / 1000
        return formatDurationSeconds(totalSeconds)
    }

    fun formatDurationSeconds(seconds: Int): String {
        // Minutes are not wrapped into hours, so 3725 seconds gives 62:05.
        val minutes = seconds / 60
        val remainSeconds = seconds % 60
        return "%02d:%02d".format(minutes, remainSeconds)
    }

    /**
     * 读取本地文件时长，包含容错处理。
     */
    fun readLocalDuration(path: String): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.apply {
                setDataSource(path)
            }.run {
                // The duration key yields a millisecond string, and a missing or non-numeric value
                // becomes -1.
                val value = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: -1
                release()
                value
            }
        } catch (e: Exception) {
            runCatching { retriever.release() }
            LogUtils.e("[AudioDuration]本地读取失败: ${e.message}")
            -1
        }
    }

    /**
     * 直接通过 [MediaMetadataRetriever] 访问远程地址，异常时返回 -1。
     */
    private fun readRemoteDuration(url: String): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.apply {
                setDataSource(url, hashMapOf())
            }.run {
                val value = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: -1
                release()
                value
            }
        } catch (e: Exception) {
            runCatching { retriever.release() }
            LogUtils.e("[AudioDuration]远程读取失败: ${e.message}")
            -1
        }
    }

    /**
     * 对外暴露的异步入口。
     */
    fun loadDuration(voiceUrl: String, cacheFile: File?, onResult: (String?) -> Unit) {
        // A cache hit calls onResult at once on the caller's thread, while a miss reports later on
        // the main thread.
        durationCache[voiceUrl]?.let {
            onResult(formatDurationMs(it))
            return
        }
        scope.launch {
            val duration = resolveDuration(voiceUrl, cacheFile)
            if (duration > 0) {
                durationCache[voiceUrl] = duration
                withContext(Dispatchers.Main) {
                    onResult(formatDurationMs(duration))
                }
            } else {
                withContext(Dispatchers.Main) {
                    onResult(null)
                }
            }
        }
    }
}
