package com.solnevik.watcher.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

object ImageUtils {

    /** Width and height of the image at uri (bounds only, nothing decoded); (0, 0) when unreadable. */
    @JvmStatic
    fun getImageSize(context: Context, uri: Uri): Pair<Int, Int> = runCatching {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        options.outWidth.coerceAtLeast(0) to options.outHeight.coerceAtLeast(0)
    }.getOrDefault(0 to 0)
}
