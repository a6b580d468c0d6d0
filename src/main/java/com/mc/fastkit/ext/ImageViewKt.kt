/*
 * Extensions give an ImageView circular or rounded-corner images by wrapping bitmaps in
 * RoundedBitmapDrawable. Resource ids, file paths and drawables are turned into a Bitmap by
 * decodeResource, decodeFile or toBitmap, then passed to setCircleBitmap or setRoundedBitmap,
 * which build the drawable and set it. setRoundedCorners and setCircleWithGravity work on the
 * image already set. If it is already a RoundedBitmapDrawable, they adjust it in place instead of
 * rasterising it again.
 */
package com.mc.fastkit.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap

fun ImageView.setRoundedCorners(radius: Float) {
    // An ImageView with no image throws instead of being silently left unchanged.
    val drawable = drawable ?: throw IllegalArgumentException("must be set src first")
    // Reusing the existing drawable avoids wrapping a bitmap copy of an already rounded image.
    if (drawable is RoundedBitmapDrawable) {
        drawable.cornerRadius = radius
        return
    }
    setRoundedDrawable(drawable, radius)
}

fun ImageView.setCircleImageRes(@DrawableRes res: Int) {
    // A null decode result still reaches setCircleBitmap, which clears the image.
    BitmapFactory.decodeResource(resources, res).apply {
        setCircleBitmap(this)
    }
}

fun ImageView.setRoundedImageRes(@DrawableRes res: Int, radius: Float) {
    // When the resource cannot be decoded to a bitmap, the image is cleared instead.
    BitmapFactory.decodeResource(resources, res)?.apply {
        setRoundedBitmap(this, radius)
    } ?: setImageBitmap(null)
}

fun ImageView.setCircleBitmap(bitmap: Bitmap?) {
    // A null bitmap clears the image and skips drawable creation.
    bitmap ?: let {
        setImageBitmap(bitmap)
        return
    }
    RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
        isCircular = true
        setImageDrawable(this)
    }
}

fun ImageView.setRoundedBitmap(bitmap: Bitmap, radius: Float) {
    RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
        cornerRadius = radius
        setImageDrawable(this)
    }
}

fun ImageView.setCircleDrawable(drawable: Drawable?) {
    drawable ?: let {
        setImageDrawable(drawable)
        return
    }
    // toBitmap rasterises the drawable at its intrinsic size before it is made circular.
    drawable.toBitmap().also {
        setCircleBitmap(it)
    }
}

fun ImageView.setRoundedDrawable(drawable: Drawable, radius: Float) {
    setRoundedBitmap(drawable.toBitmap(), radius)
}

fun ImageView.setCircleImagePath(path: String) {
    // decodeFile returns null for an unreadable path, which clears the image.
    setCircleBitmap(BitmapFactory.decodeFile(path))
}

fun ImageView.setRoundedImagePath(path: String, radius: Float) {
    BitmapFactory.decodeFile(path)?.let { setRoundedBitmap(it, radius) } ?: setImageBitmap(null)
}

fun ImageView.setCircleWithGravity(gravity: Int = Gravity.CENTER) {
    val drawable = drawable ?: throw IllegalArgumentException("must be set src first")
    if (drawable is RoundedBitmapDrawable) {
        drawable.apply {
            isCircular = true
            // Gravity positions the circle inside the view's bounds.
            setGravity(gravity)
        }
        return
    }
    setCircleDrawable(drawable)
}

/**
 * This is another name for setRoundedBitmap with identical behaviour.
 */
fun ImageView.setRoundBitmap(bitmap: Bitmap, radius: Float) = setRoundedBitmap(bitmap, radius)
