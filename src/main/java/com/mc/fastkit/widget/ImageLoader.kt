package com.mc.fastkit.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads images (a URL, file, uri or drawable resource) into image views with Glide; the optional
 * block configures the request (placeholder, error image, transformations).
 */
object ImageLoader {

    fun load(view: ImageView, model: Any?, block: (RequestBuilder<Drawable>.() -> Unit)? = null) {
        val request = Glide.with(view).load(model)
        block?.invoke(request)
        request.into(view)
    }

    fun loadImage(view: ImageView, model: Any?, block: (RequestBuilder<Drawable>.() -> Unit)? = null) =
        load(view, model, block)

    fun loadRes(view: ImageView, @DrawableRes resId: Int) = load(view, resId)

    fun ImageView.loadImage(model: Any?) = load(this, model)

    fun ImageView.load(model: Any?) = load(this, model)

    fun ImageView.loadImg(model: Any?) = load(this, model)

    fun ImageView.loading(model: Any?) = load(this, model)

    /** Loads an avatar cropped to the view. */
    fun ImageView.loadAvatar(model: Any?) = load(this, model) { centerCrop() }
}
