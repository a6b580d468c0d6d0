package com.mc.fastkit.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

/** Compresses the bitmap into bytes of the given format. */
fun Bitmap.toByteArray(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, quality: Int = 100): ByteArray =
    ByteArrayOutputStream().use {
        compress(format, quality, it)
        it.toByteArray()
    }

/** Decodes the bytes of an image into a bitmap, or null when they cannot be decoded or [opts] only asks for bounds. */
fun ByteArray.decodeBytes(opts: BitmapFactory.Options? = null): Bitmap? =
    BitmapFactory.decodeByteArray(this, 0, size, opts)

/** The bitmap scaled to the given size. */
fun Bitmap.resize(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)
