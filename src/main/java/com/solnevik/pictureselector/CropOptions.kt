package com.solnevik.pictureselector

import android.graphics.Bitmap

/**
 * How a picked image is cropped: the ratio of the crop frame (0 = free), the largest result, the
 * output format and where the result is written.
 */
class CropOptions(val outputDir: String) {
    var aspectRatioX = 0f
        private set
    var aspectRatioY = 0f
        private set
    var maxResultWidth = 0
        private set
    var maxResultHeight = 0
        private set
    var skipCropMimeTypes: List<String> = emptyList()
        private set
    var forbidCropGifWebp = true
        private set
    var compressionFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        private set
    var compressionQuality = 90
        private set

    /** A ratio that is not positive leaves the frame free. */
    fun withAspectRatio(x: Float, y: Float) {
        aspectRatioX = if (x > 0 && y > 0) x else 0f
        aspectRatioY = if (x > 0 && y > 0) y else 0f
    }

    fun withMaxResultSize(width: Int, height: Int) {
        maxResultWidth = width
        maxResultHeight = height
    }

    /** Media of these mime types are passed through uncropped. */
    fun setSkipCropMimeType(vararg mimeTypes: String) {
        skipCropMimeTypes = mimeTypes.toList()
    }

    fun isForbidCropGifWebp(forbid: Boolean) {
        forbidCropGifWebp = forbid
    }

    fun setCompressionFormat(format: Bitmap.CompressFormat) {
        compressionFormat = format
    }

    fun setCompressionQuality(quality: Int) {
        compressionQuality = quality
    }
}
