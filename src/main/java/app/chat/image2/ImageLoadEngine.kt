/*
 * Implements the picture selector's ImageEngine by turning each load call into a Coil ImageRequest
 * that targets the given ImageView and is enqueued on the context's image loader. Each load first
 * checks the context with assertValidRequest and returns without loading if that check fails.
 * Album covers decode at 180x180 with 8f rounded corners, and grid cells decode at 270x270; both
 * are center-cropped and show the library placeholder. Full images load without a fixed size, and
 * pause and resume do nothing.
 */
package app.chat.image2

import android.content.Context
import android.widget.ImageView
import app.image.RoundedCornersTransformation
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class ImageLoadEngine : ImageEngine {
    override fun loadAlbumCover(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // The view crops the square cell, while the request size keeps the decoded bitmap no
        // larger than the thumbnail.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.Builder(context)
            .data(url)
            .transformations(RoundedCornersTransformation(8f))
            .size(180, 180)
            .placeholder(R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()
        // Enqueue returns at once; the image is set on the view when loading finishes.
        Coil.imageLoader(context).enqueue(request)
    }

    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(270, 270)
            .placeholder(R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // With no size given, Coil works out the size from the target view.
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }

    override fun loadImage(
        context: Context?,
        view: ImageView?,
        s: String?,
        width: Int,
        height: Int
    ) {
        // The null check after assertValidRequest lets the compiler treat context as non-null
        // below.
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            val builder = ImageRequest.Builder(context)
            // A size is applied only when both dimensions are positive; for example, width 0 and
            // height 200 leaves the size to Coil.
            if (width > 0 && height > 0) {
                builder.size(width, height)
            }
            // Data and target are set only when a view is passed.
            if (view != null) {
                builder.data(s).target(view)
            }
            val request = builder.build()
            Coil.imageLoader(context).enqueue(request)
        }
    }
}
