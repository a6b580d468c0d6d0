/*
 * Extension helpers on File mostly delegate to FileUtils, and the read and write variants turn
 * exceptions into null, empty or false results. Uri.getPathFromUri returns file and scheme-less
 * paths directly, and otherwise asks the application's content resolver for the media DATA column.
 */
package com.mc.fastkit.ext

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import app.util.FileUtils
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException

@Throws(FileNotFoundException::class)
fun File.copyTo(dst: File?): Boolean = FileUtils.copyIfAbsent(this, dst)

fun File.checkAndCreateDirs(): Boolean = FileUtils.ensureDir(this)

fun File.checkAndCreateFile(): Boolean = FileUtils.createFile(this)

fun File.deleteAndCreateFile(): Boolean = FileUtils.recreateFile(this)

fun File.deleteFile(): Boolean = FileUtils.delete(this)

/**
 * Any read failure, such as a missing file or an IO error, yields null here and "" in
 * readTextOrEmpty.
 */
fun File.readTextOrNull(): String? = runCatching { readText() }.getOrNull()

fun File.fileSize(): Long = FileUtils.getFileSize(this)

fun File.readTextOrEmpty(): String = runCatching { readText() }.getOrDefault("")

fun File.listFilesFiltered(filter: FileFilter? = null): List<File> = FileUtils.listFiles(this, filter)

/**
 * This calls the same FileUtils.copyIfAbsent as copyTo.
 */
@Throws(FileNotFoundException::class)
fun File.copyRecursively(dst: File?): Boolean = FileUtils.copyIfAbsent(this, dst)

/**
 * Null text returns false without touching the file, and toByteArray encodes as UTF-8. A failed
 * write is caught and reported as false.
 */
fun File.writeText(text: String?): Boolean = text != null && runCatching { writeBytes(text.toByteArray()) }.isSuccess

fun File.createOrExistsFile(): Boolean = checkAndCreateFile()

/** The file system path of a file or media-store uri, or null when it has none. */
fun Uri.getPathFromUri(): String? {
    if (scheme == null || scheme == ContentResolver.SCHEME_FILE) return path
    return try {
        // A null cursor yields null, and use closes the cursor after reading.
        getApp().contentResolver.query(this, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            // A missing column (index -1) or an empty cursor gives null, and only the first row is
            // read.
            if (index >= 0 && it.moveToFirst()) it.getString(index) else null
        }
    } catch (e: Exception) {
        // Query failures such as a denied permission become null.
        null
    }
}
