/*
 * Turns drawable resources, files and content Uris into bytes, display names or filesystem paths.
 * getFilePath is the entry point for Uris: from Android Q it copies the content into the app's
 * private files directory through copyUriToFile, which names the copy using getDisplayName, while
 * older releases read a path column from the content provider in getLegacyPath. Every provider
 * query reads only the first row and closes its cursor in a finally or use block. Query failures
 * in the Uri helpers are swallowed and end in null or the Uri's own path.
 */
package com.solnevik.watcher.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtil {
    /**
     * A null context yields an empty array. The resource must resolve to a BitmapDrawable,
     * otherwise the cast throws. PNG is lossless, so the quality value 100 has no effect.
     */
    fun getResourcePngBytes(context: Context?, resId: Int): ByteArray {
        val context = context ?: return byteArrayOf()
        val drawable = ContextCompat.getDrawable(context, resId)
        val bitmap = (drawable as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    fun readFileBytes(file: File): ByteArray? {
        // The stream is opened outside the try, so a missing file throws FileNotFoundException to
        // the caller, while a failure during reading prints the trace and returns null.
        val fileInputStream = FileInputStream(file)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            // Copies in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452 bytes
            // before read returns -1.
            val buffer = ByteArray(1024)
            var length: Int
            while (fileInputStream.read(buffer).also { length = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, length)
            }
            return byteArrayOutputStream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fileInputStream.close()
            byteArrayOutputStream.close()
        }
        return null
    }

    fun getDisplayName(context: Context, uri: Uri): String? {
        var result: String? = null
        var cursor: Cursor? = null
        try {
            // Queries all columns and reads DISPLAY_NAME from the first row only. A missing
            // column, an empty cursor or any exception leaves the result null.
            cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                if (index != -1) {
                    result = cursor.getString(index)
                }
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return result
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyUriToFile(context: Context, uri: Uri): String? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
            // File(it).name keeps only the last path segment, so a display name of "a/b/song.mp3"
            // becomes "song.mp3". Empty, "." and ".." are rejected and replaced by a timestamped
            // name.
            val displayName = getDisplayName(context, uri)
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            val fileName = displayName ?: "audio_file_${System.currentTimeMillis()}"

            val outputFile = File(context.filesDir, fileName)
            val baseDir = context.filesDir.canonicalFile
            // The canonical parent must be filesDir itself, so the copy is written directly in
            // that directory and nowhere else. On a mismatch the stream is closed and null
            // returned. An existing file with the same name is overwritten by FileOutputStream.
            if (outputFile.canonicalFile.parentFile != baseDir) {
                inputStream?.close()
                return null
            }

            inputStream?.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
            outputFile.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("Range")
    fun getLegacyPath(context: Context, uri: Uri, isAudio: Boolean): String? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, null, null, null)

            if (cursor != null && cursor.moveToFirst()) {
                val columnNames = if (isAudio) {
                    // Columns are tried in order and the first non-empty value wins. When only
                    // DISPLAY_NAME has a value, the result is a bare file name rather than a path.
                    arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME)
                } else {
                    arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
                }

                for (colName in columnNames) {
                    val columnIndex = cursor.getColumnIndex(colName)
                    if (columnIndex != -1) {
                        val value = cursor.getString(columnIndex)
                        if (!value.isNullOrEmpty()) return value
                    }
                }
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }

        // Reached when the query throws, finds no row, or every listed column is empty or absent.
        return uri.path
    }


    /**
     * 根据 Uri 获取文件绝对路径
     *
     * @param context    上下文
     * @param contentUri Uri，通常获取拍照或选择图片返回的 Uri
     */
    fun getDataPath(context: Context, contentUri: Uri, isAudio: Boolean = false): String? {
        // A null cursor returns the Uri's path, but a cursor with no row or no DATA column returns
        // null.
        val cursor =
            context.contentResolver.query(contentUri, null, null, null, null) ?: return contentUri.path
        val elementData = cursor.use {
            val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            if (it.moveToFirst() && idx != -1) it.getString(idx) else null
        }
        return elementData
    }

    fun getFilePath(context: Context, contentUri: Uri, isAudio: Boolean = false): String? {
        try {
            // Any exception escaping either branch falls back to the Uri's path.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                copyUriToFile(context, contentUri)
            } else {
                getLegacyPath(context, contentUri, isAudio)
            }
        } catch (e: Exception) {
            return contentUri.path
        }

    }
}
