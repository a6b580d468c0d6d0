/*
 * Keeps the most recent log entries in memory, newest first and capped at MAX_ENTRIES, and also
 * appends each entry as a formatted line to tracking.log in app storage. logAt formats the line
 * under a lock, then hands its UTF-8 bytes to a single daemon writer thread. That thread batches
 * the bytes and writes them once 20 chunks are queued, or 5 seconds after the first one. Every
 * file operation runs on that thread and under an exclusive lock on tracking.lock: batch writes,
 * rotation to tracking.log.old past 10 MiB, and export copies. flush, ensureLogFile and
 * exportLogFiles wait up to 10 seconds for the writer, and close flushes before shutting the
 * executor down.
 */
package com.example.locationtrackingdemo.diagnostics

import android.content.Context
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class TrackingLogWriter(context: Context) : AutoCloseable {
    private val lock = Any()
    /**
     * The newest entry sits at the head; logAt trims from the tail.
     */
    private val entries = ArrayDeque<DiagnosticsLogEntry>()
    /**
     * SimpleDateFormat is not thread-safe, so it is only used inside synchronized(lock).
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    /**
     * Lines waiting to be written; only the writer thread reads or changes this list, pendingBytes
     * and scheduledFlush, so they need no lock.
     */
    private val pendingChunks = ArrayList<ByteArray>()
    /**
     * Null when the diagnostics directory cannot be created; then no executor is built and only
     * the in-memory entries are kept.
     */
    val logFile: File? = try {
        File(context.applicationContext.filesDir, "diagnostics")
            .takeIf { it.isDirectory || it.mkdirs() }
            ?.let { directory -> File(directory, "tracking.log") }
    } catch (_: RuntimeException) {
        null
    }
    private val oldLogFile = try {
        logFile?.parentFile?.let { File(it, "tracking.log.old") }
    } catch (_: RuntimeException) {
        null
    }
    private val lockFile = try {
        logFile?.parentFile?.let { File(it, "tracking.lock") }
    } catch (_: RuntimeException) {
        null
    }
    /**
     * One thread keeps every file write, rotation and copy in order; it is a daemon so it does not
     * keep the process alive.
     */
    private val writerExecutor: ScheduledExecutorService? = logFile?.let {
        ScheduledThreadPoolExecutor(1) { runnable ->
            Thread(runnable, "location-diagnostics-writer").apply {
                isDaemon = true
            }
        }
    }
    private var pendingBytes = 0L
    /**
     * At most one delayed flush is pending at a time; it is cleared by its own task or by
     * writePendingChunks.
     */
    private var scheduledFlush: ScheduledFuture<*>? = null

    fun ensureLogFile(): File? {
        // Writes queued lines first, so the returned file holds everything logged so far.
        flush()
        val file = logFile ?: return null
        return try {
            if (!file.exists()) {
                file.createNewFile()
            }
            file
        } catch (_: IOException) {
            null
        } catch (_: RuntimeException) {
            null
        }
    }

    fun getRecentEntries(): List<DiagnosticsLogEntry> = getRecentEntries(MAX_ENTRIES)

    fun getRecentEntries(count: Int): List<DiagnosticsLogEntry> {
        if (count <= 0) return emptyList()
        synchronized(lock) {
            val values = ArrayList<DiagnosticsLogEntry>(minOf(count, entries.size))
            var iterator = entries.iterator()
            var remaining = count
            // remaining-- compares its old value, so count 2 takes entries while remaining is 2
            // and 1, then stops at 0, giving the two newest.
            while (iterator.hasNext() && remaining-- > 0) {
                values += iterator.next()
            }
            return Collections.unmodifiableList(values)
        }
    }

    fun getLogFiles(): List<File> {
        val current = ensureLogFile() ?: return emptyList()
        // The current file comes first; the rotated file is added only if it exists.
        return listOf(current).toMutableList().apply {
            oldLogFile?.takeIf(File::isFile)?.let(::add)
        }.let(Collections::unmodifiableList)
    }

    /**
     * The copy runs on the writer thread, so it cannot interleave with a batch write or a
     * rotation; a timeout, a rejection after close, or a copy error yields an empty list.
     */
    fun exportLogFiles(destinationDirectory: File): List<File> {
        val executor = writerExecutor ?: return emptyList()
        if (executor.isShutdown) return emptyList()

        return try {
            Collections.unmodifiableList(
                executor.submit(Callable { collectFiles(destinationDirectory) })
                    .get(10L, TimeUnit.SECONDS)
            )
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
            emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun collectFiles(destinationDirectory: File): List<File> {
        // Queued lines are written first so the copies include them.
        writePendingChunks()
        return withFileLock {
            if (!destinationDirectory.isDirectory && !destinationDirectory.mkdirs()) {
                return@withFileLock emptyList()
            }
            val copied = ArrayList<File>()
            val current = logFile
            val old = oldLogFile
            val riskFile = File(destinationDirectory, "tracking.log.old")
            if (old?.isFile == true) {
                copied += replaceFile(source = old, destination = riskFile)
            } else if (riskFile.exists()) {
                riskFile.delete()
            }
            val logCopy = File(destinationDirectory, "tracking.log")
            if (current?.isFile == true) {
                copied += replaceFile(source = current, destination = logCopy)
            } else if (logCopy.exists()) {
                logCopy.delete()
            }
            copied
        }
    }

    /**
     * channel.lock() blocks until the exclusive lock on tracking.lock is free; without a lock file
     * the function runs unlocked.
     */
    private fun <T> withFileLock(function: () -> T): T {
        val locking = lockFile ?: return function()
        FileOutputStream(locking, true).channel.use { channel ->
            val lock = channel.lock()
            try {
                return function()
            } finally {
                lock.release()
            }
        }
    }

    /**
     * Copies to a .tmp sibling and then renames it onto destination, so destination is never a
     * partial copy; a failed delete or rename removes the temporary file and throws IOException,
     * which makes exportLogFiles return empty.
     */
    private fun replaceFile(source: File, destination: File): File {
        val temporary = File(destination.parentFile, "${destination.name}.tmp")
        if (temporary.exists() && !temporary.delete()) throw IOException("cannot replace ${temporary.name}")
        source.copyTo(temporary, overwrite = true)
        if (destination.exists() && !destination.delete()) {
            temporary.delete()
            throw IOException("cannot replace ${destination.name}")
        }
        if (!temporary.renameTo(destination)) {
            temporary.delete()
            throw IOException("cannot publish ${destination.name}")
        }
        return destination
    }

    override fun close() {
        // Flush runs before shutdown because a shut-down executor rejects new tasks, after which
        // flush returns at once.
        flush()
        writerExecutor?.shutdown()
    }

    fun flush() {
        val executor = writerExecutor
        if (executor == null || executor.isShutdown) return
        try {
            // The task queues behind previously submitted appendChunk tasks, so lines logged
            // before this call are included.
            val future = executor.submit { writePendingChunks() }
            future.get(10L, TimeUnit.SECONDS)
        } catch (_: InterruptedException) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt()
        } catch (_: Exception) {
            // Diagnostics are best-effort.
        }
    }

    fun flushAsync() {
        val executor = writerExecutor
        if (executor == null || executor.isShutdown) return
        try {
            executor.execute { writePendingChunks() }
        } catch (_: RuntimeException) {
            // Diagnostics are best-effort.
        }
    }

    fun log(title: String?, message: String?) {
        logAt(title, message, System.currentTimeMillis())
    }

    fun logAt(title: String?, message: String?, timeMillis: Long) {
        val entry = DiagnosticsLogEntry(
            timestampMillis = timeMillis,
            title = title.orEmpty(),
            message = message.orEmpty()
        )
        // The insert, the trim and the formatting share the lock, so concurrent callers keep the
        // deque bounded; the line reads "[yyyy-MM-dd HH:mm:ss.SSS] title: message".
        val line = synchronized(lock) {
            entries.addFirst(entry)
            while (entries.size > MAX_ENTRIES) {
                entries.removeLast()
            }
            "[${dateFormat.format(Date(timeMillis))}] ${entry.title}: ${entry.message}\n"
        }
        val executor = writerExecutor ?: return
        // Once close has run, execute rejects the task, and the entry is then kept only in memory.
        try {
            val chunk = line.toByteArray(StandardCharsets.UTF_8)
            executor.execute { appendChunk(chunk) }
        } catch (_: RuntimeException) {
            // Diagnostics are best-effort.
        }
    }

    private fun appendChunk(chunk: ByteArray) {
        pendingChunks += chunk
        pendingBytes += chunk.size
        // With a batch size of 20, the 20th queued chunk triggers an immediate write; chunks 1 to
        // 19 wait for one delayed flush scheduled when the first was queued.
        if (pendingChunks.size >= FLUSH_BATCH_SIZE) {
            writePendingChunks()
            return
        }
        if (scheduledFlush == null) {
            scheduledFlush = writerExecutor?.schedule({
                scheduledFlush = null
                writePendingChunks()
            }, FLUSH_DELAY_SECONDS, TimeUnit.SECONDS)
        }
    }

    private fun writePendingChunks() {
        // This call writes everything now, so the delayed flush is no longer needed; false avoids
        // interrupting it if it is already running.
        scheduledFlush?.cancel(false)
        scheduledFlush = null
        if (pendingChunks.isEmpty()) return
        val file = logFile ?: return
        try {
            withFileLock {
                // Checked before appending: a 10,485,000-byte file plus 1,000 pending bytes
                // exceeds 10,485,760, so the file becomes tracking.log.old and the batch starts a
                // new file.
                if (file.length() + pendingBytes > MAX_FILE_BYTES) {
                    rotateLogFiles()
                }
                val startLength = file.length()
                try {
                    BufferedOutputStream(FileOutputStream(file, true)).use { output ->
                        for (chunk in pendingChunks) {
                            output.write(chunk)
                        }
                    }
                } catch (e: IOException) {
                    // A partly appended batch is cut back off so the retry does not repeat lines.
                    try {
                        RandomAccessFile(file, "rw").use { it.setLength(startLength) }
                    } catch (_: IOException) {
                        // If truncation also fails, the batch is dropped rather than retried,
                        // because the file may already hold part of it.
                        pendingChunks.clear()
                        pendingBytes = 0L
                    }
                    // Rethrowing skips the clear below, so the batch stays queued for the next
                    // attempt.
                    throw e
                }
                pendingChunks.clear()
                pendingBytes = 0L
            }
        } catch (_: IOException) {
            // Pending chunks stay queued for the next attempt.
        } catch (_: RuntimeException) {
            // Diagnostics are best-effort.
        }
    }

    private fun rotateLogFiles() {
        val current = logFile ?: return
        val old = oldLogFile ?: return
        // Only one older generation is kept; if it cannot be deleted, rotation is skipped and the
        // current file keeps growing.
        if (old.exists() && !old.delete()) return
        if (current.exists()) {
            current.renameTo(old)
        }
    }

    companion object {
        /**
         * Also the count used by the no-argument getRecentEntries.
         */
        const val MAX_ENTRIES = 300
        const val FLUSH_BATCH_SIZE = 20
        const val FLUSH_DELAY_SECONDS = 5L
        const val MAX_FILE_BYTES = 10L * 1024L * 1024L
    }
}
