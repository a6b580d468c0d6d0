package com.solnevik.watcher.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/**
 * Glide target for an image that is reloaded often (the home avatar): while a new load runs the
 * image already shown stays, so the placeholder does not flash between two avatars.
 */
class ImageViewTarget(view: ImageView) : DrawableImageViewTarget(view) {

    override fun onLoadStarted(placeholder: Drawable?) {
        if (view.drawable == null) super.onLoadStarted(placeholder)
    }
}
