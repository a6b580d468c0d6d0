/*
 * Saves a Bitmap as a PNG named IMG_<millis>.png, either into shared storage where gallery apps
 * can see it or into the app's external cache. saveBitmap rejects null or recycled bitmaps and
 * then picks a route by API level. The legacy route writes a plain file under DCIM/LinkUp and asks
 * the media scanner to index it. The MediaStore route inserts a row with a relative path and
 * streams the PNG into it. saveBitmapToCacheUri builds on saveBitmapToCacheFile and turns the
 * written file into a FileProvider content URI; failures come back as false, null or an empty path
 * rather than as exceptions.
 */
package com.solnevik.watcher.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object GalleryUtil {

    fun saveBitmap(context: Context, bitmap: Bitmap?) : Boolean{
        if(bitmap == null) {
            return false
        }
        // Compressing a recycled bitmap throws, so it is turned away here before either save route
        // opens a file or inserts a row.
        if (bitmap.isRecycled) {
            return false
        }
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //这里仅针对兼容Android9.0(Api 28)或更低版本的机器使用
            saveBitmapToLegacyGallery(context, bitmap)
        } else {
            // Build.VERSION_CODES.Q is API 29, so only devices on 29 and above reach this branch
            // and use RELATIVE_PATH.
            saveBitmapToMediaStore(context, bitmap)
        }
    }

    /**
     * A failed cache write returns an empty path, and File("") does not exist, so that case falls
     * into the else branch and returns null.
     */
    fun saveBitmapToCacheUri(context: Context, bitmap: Bitmap?) : Uri? {
        if(bitmap == null) {
            return null
        }
        val path = saveBitmapToCacheFile(context, bitmap)
        val file = File(path)
        if(file.exists()) {
            // The authority is the package name plus ".fileProvider". It matches ShareUtil's
            // constant only when the package is com.solnevik.watcher.
            return FileProvider.getUriForFile(
                    context, context.getPackageName() + ".fileProvider", file);
        } else {
            return null
        }
    }

    /**
     * Returns the absolute path of the written PNG, or an empty string for a null bitmap or an
     * IOException, so callers test for emptiness rather than null.
     */
    fun saveBitmapToCacheFile(context: Context, bitmap: Bitmap?): String {
        if (bitmap == null) {
            return ""
        }
        val cacheDir = context.getExternalCacheDir()?.absolutePath + "/sandbox/"
        val file = File(cacheDir)
        if (!file.exists()) {
            // If mkdirs fails, the FileOutputStream below throws FileNotFoundException, which is
            // an IOException, so the method returns an empty string.
            file.mkdirs()
        }
        try {
            // Two calls in the same millisecond get the same file name, and the later write
            // replaces the earlier file.
            val bitmapFile = File(cacheDir, "IMG_${System.currentTimeMillis()}.png")
            val fos = FileOutputStream(bitmapFile)
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            return bitmapFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns the Boolean from compress, so an encoder failure also gives false; any Throwable is
     * printed and likewise gives false.
     */
    fun saveBitmapToLegacyGallery(context: Context, bitmap: Bitmap):Boolean {
        val sdCard = Environment.getExternalStorageDirectory()
        val savePath = "${sdCard.absolutePath}/DCIM/LinkUp/"
        val file = File(savePath)
        if (!file.exists()){
            file.mkdirs()
        }
        try {
            val bFile = File(file, "IMG_${System.currentTimeMillis()}.png")
            val fos = FileOutputStream(bFile)
            val result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            //通知图库
            val uri = Uri.fromFile(bFile)
            // The broadcast is sent only after the stream is closed, so the scanner indexes a
            // complete file.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

            return result
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Inserting the row first is what produces the content URI to write into; on a null stream or
     * a thrown error the row is deleted again, so a failed save leaves no empty gallery entry.
     */
    fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap):Boolean {
        // 创建插入图片的内容值
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/LinkUp")
        }

        val resolver = context.contentResolver
        // insert returns null when the provider refuses the row; nothing has been created yet, so
        // there is nothing to clean up.
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false

        return try {
            val outputStream: OutputStream? = resolver.openOutputStream(imageUri)
            // use closes the stream even on the early return or an exception, and the block's
            // value, the Boolean from compress, becomes the method result.
            outputStream.use {
                // This return is non-local because use is inline, so it leaves
                // saveBitmapToMediaStore itself with false.
                if (it == null) { resolver.delete(imageUri, null, null); return false }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e("GalleryUtil", "Failed to save image", e)
            resolver.delete(imageUri, null, null)
            false
        }
    }
}
