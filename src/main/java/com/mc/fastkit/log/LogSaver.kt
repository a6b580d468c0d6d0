/*
 * Appends log entries to one text file per day under config.logDir and removes files older than
 * config.saveDays. save captures the caller element on the calling thread, then queues the write
 * on a scope whose IO dispatcher allows only one task at a time, so entries never interleave
 * inside a file. deleteOverdue returns at once and does its scan on a new thread. Both read config
 * each time they run, so changes apply to later calls.
 */
package com.mc.fastkit.log

import app.util.DateUtils2
import app.util.StackTraceUtils
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.listFilesFiltered
import com.mc.fastkit.ext.checkAndCreateDirs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import kotlin.concurrent.thread

class LogSaver(
    override var config: LogSink.Config
) : LogSink {

    // 使用IO调度器的独立Scope，一次只写一条，保证日志按顺序写入
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1)
    )

    override fun save(log: String, level: Int, tag: String) {
        // Looked up before launch, because inside the coroutine the stack belongs to an IO worker;
        // only whether it is null affects the output.
        val element = StackTraceUtils.getCallerElement(LogUtils::class.java)
        scope.launch {
            try {
                // The timestamp is taken when the queued write runs, not when save was called, and
                // ends with a space.
                val time = Date().formatDate("yyyy-MM-dd HH:mm:ss:SS ")
                // A null element gives no space after the tag. Otherwise a trailing newline is
                // added unless the text already ends with one, so log "hi" with tag "A" becomes
                // "<time>  TAG:A \n  hi\n".
                val fullLog = when{
                    element == null->"$time TAG:$tag\n  $log\n"
                    !log.endsWith("\n")&&!log.endsWith("\n\r")->"$time TAG:$tag \n  $log\n"
                    else->"$time TAG:$tag \n  $log"
                }

                // Resolved on every write, so entries after midnight go to the new day's file.
                val file = getTodayFile()
                file.appendText(fullLog)
            } catch (e: Throwable) {
                // A failed write is reported and that entry is lost; later writes still run.
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    override fun deleteOverdue() {
        thread(name = "deleteOverdue") {
            val directory = File(config.logDir)
            try {
                if (directory.exists()) {
                    directory.listFilesFiltered().forEach { file ->
                        val days = DateUtils2.daysBetween(Date(file.lastModified()), Date())
                        // With saveDays 10, a file whose day count is 11 is deleted and one at 10
                        // is kept.
                        if (days > config.saveDays) file.delete()
                    }
                }
            } catch (e: Throwable) {
                // 清理失败时忽略
            }
        }
    }

    private fun getTodayFile(): File {
        // Recreates the directory if it was removed between writes.
        File(config.logDir).checkAndCreateDirs()
        val dateFormat = Date().formatDate("yyyyMMdd")
        // The name is the day in yyyyMMdd form plus the extension, for example <yyyyMMdd>.log with
        // the default.
        val fileName = "${config.logDir}/$dateFormat.${config.extension}"
        return File(fileName)
    }
}
