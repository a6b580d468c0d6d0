package com.mc.fastkit.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads an image with Glide and waits for it, off the main thread: as a [Bitmap], [Drawable] or
 * cached [File], by the type asked for. Null when it cannot be loaded.
 */
object ImageRequest {

    suspend inline fun <reified T : Any> execute(context: Context, model: Any?, options: RequestOptions): T? =
        load(context, model, options, T::class.java)

    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> load(context: Context, model: Any?, options: RequestOptions, type: Class<T>): T? =
        withContext(Dispatchers.IO) {
            runCatching {
                val manager = Glide.with(context.applicationContext)
                val builder = when (type) {
                    Bitmap::class.java -> manager.asBitmap()
                    File::class.java -> manager.asFile()
                    else -> manager.asDrawable()
                }
                builder.load(model).apply(options).submit().get() as T
            }.getOrNull()
        }
}
