package com.solnevik.pictureselector

import android.content.Context
import android.graphics.Bitmap

/**
 * Crop settings for the picture selector.
 */
object CropOptionsFactory {

    /** Crops into [destinationDirectory] with the given frame ratio (not positive = free), as JPEG. */
    fun buildCropOptions(
        context: Context,
        destinationDirectory: String,
        aspectX: Float,
        aspectY: Float
    ): CropOptions = CropOptions(destinationDirectory).apply {
        withAspectRatio(aspectX, aspectY)
        setCompressionFormat(Bitmap.CompressFormat.JPEG)
        setCompressionQuality(90)
    }
}
