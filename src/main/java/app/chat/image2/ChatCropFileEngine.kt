package app.chat.image2

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.solnevik.pictureselector.CropOptions

/**
 * Crops the picked image into [destinationUri] with [cropOptions]; in [portrait] mode the
 * options already carry the 9:16 frame.
 */
class ChatCropFileEngine(
    private val cropOptions: CropOptions,
    private val portrait: Boolean
) : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        ImageCropper.cropAndDeliver(fragment, srcUri, destinationUri, cropOptions, requestCode)
    }
}
