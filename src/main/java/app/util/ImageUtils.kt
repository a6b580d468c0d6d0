/*
 * Decodes images from a drawable resource, a file path or a byte array at reduced size, checks
 * format and size facts from image headers, and saves a Bitmap into a folder under DCIM. The three
 * decode methods run the same two passes: a bounds-only decode, then a real decode with a
 * power-of-two sample size from calculateInSampleSize. The two save methods share one flow. Below
 * Android Q they need the storage permission, write a file and ask the media scanner to index it;
 * on Q and later they insert a pending MediaStore row, write through it, then publish it. They
 * differ only in whether a File or a Uri is returned.
 */
package app.util

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.getPathFromUri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream

/**
 * 图像处理工具类
 * 提供Bitmap解码、压缩、缩放、格式识别等常用操作
 */
object ImageUtils {

    /**
     * 从资源解码缩放后的Bitmap
     * 使用inJustDecodeBounds预解码获取尺寸，然后根据目标大小计算采样率
     *
     * @param resId 资源ID
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 缩放后的Bitmap，解码失败返回null
     */
    fun decodeResource(@DrawableRes resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
        // The first pass only fills outWidth and outHeight and allocates no pixels, so even a very
        // large image costs little to measure.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(getApp().resources, resId, options)
        // The sample size must be set while the bounds are still in options; the second decode
        // reads it from the same object.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Without resetting this flag the second decode would also return only bounds and give
        // back null.
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(getApp().resources, resId, options)
    }

    /**
     * 从文件路径解码缩放后的Bitmap
     * 使用inJustDecodeBounds预解码获取尺寸，然后根据目标大小计算采样率
     *
     * @param path 图片文件路径
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 缩放后的Bitmap，解码失败返回null
     */
    fun decodeScaledFile(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        // A null or empty path returns null at once, before BitmapFactory is called.
        if (path.isNullOrEmpty()) return null
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * 从字节数据解码缩放后的Bitmap
     * 使用inJustDecodeBounds预解码获取尺寸，然后根据目标大小计算采样率
     *
     * @param data 图片字节数据
     * @param offset 数据偏移量
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 缩放后的Bitmap，解码失败返回null
     */
    fun decodeScaledBytes(data: ByteArray, offset: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // The length is data.size - offset, so decoding always runs from offset to the end of the
        // array; offset must lie between 0 and data.size.
        BitmapFactory.decodeByteArray(data, offset, data.size - offset, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(data, offset, data.size - offset, options)
    }

    /**
     * 计算BitmapFactory.Options的采样率
     * 使采样后图片宽高均不大于目标宽高
     *
     * @param options 已设置inJustDecodeBounds=true的选项
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 采样率，保证采样后的图片宽高都小于等于目标宽高
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Working copies are halved in the loop so that the fields in options keep the real size.
        var height = options.outHeight
        var width = options.outWidth
        var inSampleSize = 1

        // 每次宽高减半、采样率翻倍，直到宽高都不超过目标值
        while (height > reqHeight || width > reqWidth) {
            height = height shr 1
            width = width shr 1
            inSampleSize = inSampleSize shl 1
        }

        return inSampleSize
    }

    /**
     * 判断Bitmap是否没有Alpha通道
     * @param bitmap 待判断的bitmap
     * @return true表示没有alpha通道，false表示有alpha通道
     */
    fun isOpaque(bitmap: Bitmap): Boolean {
        // This is simply the inverse of hasAlpha below.
        return !bitmap.hasAlpha()
    }

    /**
     * .jpg 通过文件路径判断是否是jpeg格式的图片 jpeg = jpg
     * @param path 文件路径
     * @return true表示是jpeg(jpg)图片，false表示不是
     */
    fun isJpeg(path: String): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Only the header is read; if the file is missing or cannot be decoded, outMimeType stays
        // null and the method returns false.
        BitmapFactory.decodeFile(path, options)

        val mimeType = options.outMimeType
        return mimeType != null && mimeType == "image/jpeg"
    }

    /**
     * 是否有Alpha通道
     * @param bitmap 待判断的Bitmap对象
     * @return 是否有Alpha通道
     */
    fun hasAlpha(bitmap: Bitmap): Boolean {
        return bitmap.hasAlpha()
    }

    /**
     * .png 通过文件路径判断是否是PNG格式的图片
     * @param path 文件路径
     * @return true表示是PNG图片，false表示不是
     */
    fun isPng(path: String): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This works like isJpeg but compares against the PNG MIME type.
        BitmapFactory.decodeFile(path, options)

        val mimeType = options.outMimeType
        return mimeType != null && mimeType == "image/png"
    }

    /**
     * 图片的byte数是否是4的倍数
     */
    fun hasAlignedByteCount(bitmap: Bitmap): Boolean {
        // The value tested is the pixel buffer size that the Bitmap itself reports, not the size
        // of any file.
        return (bitmap.byteCount % 4 == 0)
    }

    /**
     * 源图片高度和宽度是否都是4的倍数
     */
    fun hasDimensionsMultipleOf4(path: String): Boolean {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // The dimensions come from the header read alone, without decoding pixels.
        BitmapFactory.decodeFile(path, options)

        return (options.outWidth % 4 == 0) && (options.outHeight % 4 == 0)
    }

    /**
     * 保存bitmap到文件
     *
     * @param bitmap 待保存的图片资源
     * @param dirName 文件夹名称必须在DCIM目录下 没得传默认为packageName
     * @param fileName 待保存的文件名 没得传默认为时间戳+compress+文件后缀
     * @param format 文件的格式
     * @param quality 保存的质量
     */
    fun saveBitmapToFile(
        bitmap: Bitmap,
        dirName: String? = null,
        fileName: String? = null,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        quality: Int = 100
    ): File? {
        // Despite its name, this value is the folder under DCIM. A null or blank dirName falls
        // back to the package name.
        val formatName = if (dirName.isNullOrEmpty()) {
            getApp().packageName
        } else {
            dirName
        }
        // JPEG is mapped to "JPG"; any other format uses its enum name, so PNG gives "PNG" and
        // WEBP_LOSSY gives "WEBP_LOSSY".
        val endName = if (Bitmap.CompressFormat.JPEG == format) {
            "JPG"
        } else {
            format.name
        }
        // A supplied fileName is used exactly as given, with no extension added. The default is
        // "<millis>_<quality>.<endName>", for example "<millis>_90.JPG" for JPEG at quality 90.
        val formatFileName =
            fileName ?: "${System.currentTimeMillis()}_${quality}.${endName}"
        val localFile: File?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the public DCIM directory is written to directly, so null is returned when
            // the write permission has not been granted.
            if (ContextCompat.checkSelfPermission(
                    getApp(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            val downDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val downPathDir = File("${downDir.absolutePath}/$formatName")
            // Null is returned when FileUtils.ensureDir reports that the folder could not be made
            // ready.
            if (!FileUtils.ensureDir(downPathDir)) {
                return null
            }

            localFile = File("${downDir.absolutePath}/$formatName", formatFileName)

            // The whole compressed image is held in memory before writing. Errors from writeBytes
            // are not caught in this branch and reach the caller.
            val bao = ByteArrayOutputStream()
            bitmap.compress(format, quality, bao)
            localFile.writeBytes(bao.toByteArray())
            // The scan broadcast asks the media scanner to index the new file so that gallery apps
            // can see it.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.parse("file://${localFile.absolutePath}")
            intent.data = uri
            getApp().sendBroadcast(intent)
        } else {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, formatFileName)
            // JPG maps to image/jpeg; otherwise the part of the name before any underscore is
            // lowercased, so PNG gives image/png and WEBP_LOSSY gives image/webp.
            values.put(MediaStore.Images.Media.MIME_TYPE, if (endName == "JPG") "image/jpeg" else "image/" + endName.substringBefore('_').lowercase())
            // When external storage is not mounted, the row is inserted into the internal images
            // collection instead.
            val external =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/" + formatName
            )
            // IS_PENDING=1 keeps the entry hidden from other apps until the write finishes and the
            // flag is cleared below.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            // If the resolver cannot create the row, null is returned and nothing needs cleaning
            // up.
            val insertUri = getApp().contentResolver.insert(external, values) ?: return null
            var os: OutputStream? = null
            localFile = try {
                os = getApp().contentResolver.openOutputStream(insertUri)
                // If openOutputStream returns null, the !! throws; the catch below then deletes
                // the row.
                bitmap.compress(format, quality, os!!)
                // The values are cleared so that the update changes only IS_PENDING and leaves the
                // name, type and path set at insert untouched.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                getApp().contentResolver.update(insertUri, values, null, null)
                // The File is built from the path that getPathFromUri resolves. When that is null,
                // the method returns null even though the image was saved and published.
                if (insertUri.getPathFromUri() != null) {
                    File(insertUri.getPathFromUri()!!)
                } else {
                    null
                }
            } catch (e: Exception) {
                // On any failure the pending row is deleted, so no half-written entry is left
                // behind.
                getApp().contentResolver.delete(insertUri, null, null)
                e.printStackTrace()
                null
            } finally {
                // The stream is closed on both the success and the failure path; a close error is
                // only printed.
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return localFile
    }

    /**
     * 保存bitmap到文件
     *
     * @param bitmap 待保存的图片资源
     * @param dirName 文件夹名称必须在DCIM目录下 没得传默认为packageName
     * @param fileName 待保存的文件名 没得传默认为时间戳+compress+文件后缀
     * @param format 文件的格式
     * @param quality 保存的质量
     */
    fun saveBitmapToUri(
        bitmap: Bitmap,
        dirName: String? = null,
        fileName: String? = null,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        quality: Int = 100
    ): Uri? {
        // The naming and MIME rules are the same as in saveBitmapToFile; only the return value
        // differs.
        val formatName = if (dirName.isNullOrEmpty()) {
            getApp().packageName
        } else {
            dirName
        }
        val endName = if (Bitmap.CompressFormat.JPEG == format) {
            "JPG"
        } else {
            format.name
        }
        val formatFileName =
            fileName ?: "${System.currentTimeMillis()}_${quality}.${endName}"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    getApp(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            val downDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val file = File(downDir, "$formatName/$formatFileName")
            if (!FileUtils.ensureDir(File(downDir, formatName))) {
                return null
            }

            val bao = ByteArrayOutputStream()
            bitmap.compress(format, quality, bao)
            file.writeBytes(bao.toByteArray())
            val uri = Uri.parse("file://${file.absolutePath}")
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            getApp().sendBroadcast(intent)
            return uri
        } else {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, formatFileName)
            values.put(MediaStore.Images.Media.MIME_TYPE, if (endName == "JPG") "image/jpeg" else "image/" + endName.substringBefore('_').lowercase())
            val external =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/" + formatName
            )
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            val insertUri = getApp().contentResolver.insert(external, values) ?: return null
            var os: OutputStream? = null
            // success becomes true only after the row has been published, so a failed write or
            // update makes the method return null.
            var success = false
            try {
                os = getApp().contentResolver.openOutputStream(insertUri)
                bitmap.compress(format, quality, os!!)
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                getApp().contentResolver.update(insertUri, values, null, null)
                success = true
            } catch (e: Exception) {
                getApp().contentResolver.delete(insertUri, null, null)
                e.printStackTrace()
            } finally {
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // On Q and later the returned value is the content Uri from the insert, not a file
            // path.
            return if (success) insertUri else null
        }
    }
}
