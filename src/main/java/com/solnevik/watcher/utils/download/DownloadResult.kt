package com.solnevik.watcher.utils.download

import java.io.File

/** Progress and outcome of a Downloader.downloadFlow download. */
sealed class DownloadResult {
    class Progress(val currentBytes: Long, val totalBytes: Long) : DownloadResult()
    class Success(val resultFile: File) : DownloadResult()
    class Error(val throwable: Throwable) : DownloadResult()
}
