package app.chat.image2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.solnevik.pictureselector.CropOptions
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Crops an image without a crop screen: the largest centred frame of the requested ratio (the
 * whole image when the ratio is free), scaled down to the maximum result size, written in the
 * requested format. The result goes back to the picker as a crop screen would return it.
 */
internal object ImageCropper {

    fun cropAndDeliver(fragment: Fragment, source: Uri, destination: Uri, options: CropOptions, requestCode: Int) {
        val context = fragment.requireContext()
        val data = Intent()
        val resultCode = try {
            val (width, height) = crop(context, source, destination, options)
            data.putExtra("output", destination)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, width.toFloat() / height)
            Activity.RESULT_OK
        } catch (e: Exception) {
            data.putExtra(Crop.EXTRA_ERROR, e)
            Crop.RESULT_CROP_ERROR
        }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    /** Returns the size of the written image. */
    fun crop(context: Context, source: Uri, destination: Uri, options: CropOptions): Pair<Int, Int> {
        val bitmap = context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Cannot decode $source")
        var frameWidth = bitmap.width
        var frameHeight = bitmap.height
        if (options.aspectRatioX > 0f && options.aspectRatioY > 0f) {
            val ratio = options.aspectRatioX / options.aspectRatioY
            if (frameWidth.toFloat() / frameHeight > ratio) {
                frameWidth = (frameHeight * ratio).roundToInt()
            } else {
                frameHeight = (frameWidth / ratio).roundToInt()
            }
        }
        var result = Bitmap.createBitmap(
            bitmap,
            (bitmap.width - frameWidth) / 2,
            (bitmap.height - frameHeight) / 2,
            frameWidth,
            frameHeight
        )
        if (options.maxResultWidth > 0 && options.maxResultHeight > 0) {
            val scale = min(
                options.maxResultWidth.toFloat() / frameWidth,
                options.maxResultHeight.toFloat() / frameHeight
            )
            if (scale < 1f) {
                result = Bitmap.createScaledBitmap(
                    result,
                    (frameWidth * scale).roundToInt().coerceAtLeast(1),
                    (frameHeight * scale).roundToInt().coerceAtLeast(1),
                    true
                )
            }
        }
        context.contentResolver.openOutputStream(destination)?.use {
            result.compress(options.compressionFormat, options.compressionQuality, it)
        } ?: throw IllegalArgumentException("Cannot write $destination")
        return result.width to result.height
    }
}
