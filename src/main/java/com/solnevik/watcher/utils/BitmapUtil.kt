package com.solnevik.watcher.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors

/**
 * Bitmap helpers: decoding (scaled down for large files), rounding corners, rotating, encoding,
 * and loading an image from a URL.
 */
object BitmapUtil {

    private const val MAX_DECODE_SIDE = 1920

    private val loader = Executors.newSingleThreadExecutor()
    private val client by lazy { OkHttpClient() }

    fun decodeResource(resources: Resources, resId: Int): Bitmap? = BitmapFactory.decodeResource(resources, resId)

    /** Decodes the file at path, halving its size until no side is over 1920 px. */
    fun decodeSampledFile(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / sample > MAX_DECODE_SIDE || bounds.outHeight / sample > MAX_DECODE_SIDE) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /** Turns bitmap by rotationDegree, mirrored left-right when isMirror. */
    fun rotateBitmap(bitmap: Bitmap?, rotationDegree: Number, isMirror: Boolean): Bitmap? {
        bitmap ?: return null
        val matrix = Matrix().apply {
            postRotate(rotationDegree.toFloat())
            if (isMirror) postScale(-1f, 1f)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** PNG bytes of bitmap, or null when it cannot be encoded. */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray? = runCatching {
        ByteArrayOutputStream().use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return null
            out.toByteArray()
        }
    }.getOrNull()

    /** Scales bitmap to width x height and rounds its corners by radius (all in px). */
    fun createRoundedScaledBitmap(bitmap: Bitmap, width: Number, height: Number, radius: Number): Bitmap {
        val w = width.toInt().coerceAtLeast(1)
        val h = height.toInt().coerceAtLeast(1)
        return roundCorners(Bitmap.createScaledBitmap(bitmap, w, h, true), radius.toFloat(), radius.toFloat())
    }

    /** The drawable resId with all corners rounded by radiusDp. */
    fun roundResourceBitmap(context: Context, resId: Int, radiusDp: Float): Bitmap {
        val source = BitmapFactory.decodeResource(context.resources, resId)
            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val radius = radiusDp * context.resources.displayMetrics.density
        return roundCorners(source, radius, radius)
    }

    /**
     * The drawable resId with its corners rounded: corner32 (dp) for the top corners and corner33
     * (dp) for the bottom ones.
     */
    fun scaleAndRoundCorners(context: Context, resId: Int, corner32: Float, corner33: Float): Bitmap {
        val source = BitmapFactory.decodeResource(context.resources, resId)
            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val density = context.resources.displayMetrics.density
        return roundCorners(source, corner32 * density, corner33 * density)
    }

    /** Loads the image at url off the main thread; callback gets it (or null) on the main thread. */
    fun loadBitmap(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        if (url.isNullOrEmpty()) {
            main.post { callback(null) }
            return
        }
        loader.execute {
            val bitmap = runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) }
                }
            }.getOrNull()
            main.post { callback(bitmap) }
        }
    }

    private fun roundCorners(source: Bitmap, topRadius: Float, bottomRadius: Float): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        val split = source.height / 2f
        canvas.save()
        canvas.clipRect(0f, 0f, rect.right, split)
        canvas.drawRoundRect(rect, topRadius, topRadius, paint)
        canvas.restore()
        canvas.save()
        canvas.clipRect(0f, split, rect.right, rect.bottom)
        canvas.drawRoundRect(rect, bottomRadius, bottomRadius, paint)
        canvas.restore()
        return output
    }
}
