package app.chat.image2

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.solnevik.pictureselector.CropOptions
import java.io.File

/**
 * Edits a picked image from the preview by cropping it with [cropOptions] into a new file in
 * [destinationDirectory]; GIF and WebP are left alone when the options forbid cropping them.
 */
class MediaCropInterceptor(
    private val destinationDirectory: String,
    private val cropOptions: CropOptions
) : OnMediaEditInterceptListener {
    override fun onStartMediaEdit(fragment: Fragment, currentLocalMedia: LocalMedia, requestCode: Int) {
        val mimeType = currentLocalMedia.mimeType
        if (cropOptions.forbidCropGifWebp && (PictureMimeType.isHasGif(mimeType) || PictureMimeType.isHasWebp(mimeType))) {
            return
        }
        val path = currentLocalMedia.availablePath
        val source = if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path))
        val destination = Uri.fromFile(File(destinationDirectory, "CROP_${System.currentTimeMillis()}.jpg"))
        ImageCropper.cropAndDeliver(fragment, source, destination, cropOptions, requestCode)
    }
}
