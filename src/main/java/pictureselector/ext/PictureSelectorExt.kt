/*
 * Wraps the PictureSelector library in extension functions that open the gallery and return
 * results through plain lambdas instead of library listeners. pickImagePaths and pickMediaInfo
 * both go through launchPicker, which builds crop options, chooses the mime filter and engines,
 * and starts the picker with forResult. Their listeners turn each LocalMedia into either its
 * availablePath or a MediaItem. pickAudio sets up its own single-item audio gallery and reports
 * overlong picks through checkDurationLimit, while getUriLength measures a result by URI scheme
 * and returns -1 when it cannot.
 */
package pictureselector.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.chat.image2.ChatCropFileEngine
import app.chat.image2.ChatImageCompressEngine
import app.chat.image2.ImageLoadEngine
import app.chat.image2.MediaCropInterceptor
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.solnevik.pictureselector.CropOptionsFactory
import com.solnevik.pictureselector.PictureStyleFactory
import com.solnevik.pictureselector.R
import storage.PathProvider
import media.entry.MediaItem
import java.io.File

/**
 * Opens the shared picker and returns only the paths of the picked items; portrait switches
 * launchPicker to its fixed 9:16 single-image mode.
 */
fun Context.pickImagePaths(
    maxSelectNum: Int,
    aspectX: Float = -1f,
    aspectY: Float = -1f,
    cropEnabled: Boolean = true,
    isOriginalControl: Boolean = false,
    squareCrop: Boolean = false,
    mediaType: Int = 0,  //0:All 1:Image 2:Video
    onResult: (List<String>) -> Unit = { },
    onCancel: () -> Unit = { },
    portrait: Boolean = false
) {
    // Arguments are positional, so their order must match launchPicker; the literal false is
    // skipCompress, which keeps the compression engine on.
    launchPicker(
        this,
        maxSelectNum,
        aspectX,
        aspectY,
        cropEnabled,
        isOriginalControl,
        mediaType,
        squareCrop,
        false,
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val arrayList = arrayListOf<String>()
                // A null result gives an empty list to onResult rather than calling onCancel.
                result?.forEach {
                    arrayList.add(it.availablePath)
                }
                onResult.invoke(arrayList)
            }

            override fun onCancel() {
                onCancel.invoke()
            }
        }, portrait
    )
}

/**
 * Picks one audio file and returns its path
 */
fun Context.pickAudio(
    context: Context,
    onLimitTip: () -> Unit,
    onResult: (List<String>) -> Unit = { },
    onCancel: () -> Unit = { }
) {
    // The gallery is created from the receiver, but the style, album name and limit tips use the
    // context parameter; only audio between 1 and 15 seconds is offered, one item at a time, with
    // no camera entry.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofAudio())
        .setMaxSelectNum(1)
        .setSelectMinDurationSecond(1)
        .setSelectMaxDurationSecond(15)
        .isFilterSizeDuration(true)
        .isDisplayCamera(false)
        .setSelectorUIStyle(PictureStyleFactory.buildPictureSelectorStyle(context))
        .setDefaultAlbumName(context.getString(R.string.all))
        .setSelectLimitTipsListener { context: Context?, media: LocalMedia?, config: SelectorConfig?, mediaType: Int ->
            checkDurationLimit(onLimitTip, context, media, config, mediaType)
        }
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            // Maps each picked audio item to its availablePath, and gives an empty list when the
            // result is null.
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                val arrayList = arrayListOf<String>()
                result?.forEach {
                    arrayList.add(it.availablePath)
                }
                onResult.invoke(arrayList)
            }

            override fun onCancel() {
                onCancel.invoke()
            }
        })
}

/**
 * Returns a replacement layout only for view types 9 and 6 and 0 for every other type; context is
 * not read.
 */
fun resolveLayoutRes(context: Context?, viewType: Int): Int {
    return when (viewType) {
        9 -> R.layout.preview_gallery_item
        6 -> R.layout.album_folder_item
        else -> {
            0
        }
    }
}

fun createCompressEngine(): ChatImageCompressEngine {
    return ChatImageCompressEngine()
}

/**
 * Lets pickMediaInfo's listener measure a path with the enclosing Activity as context.
 */
private fun Context.getMediaSize(path: String): Long {
    return getUriLength(this, path)
}

/**
 * Picks a strategy by URI scheme: a content URI is measured through an asset descriptor, a file
 * URI through its path, and a plain string with no scheme such as "/sdcard/a.jpg" as a direct file
 * path; other schemes, a null descriptor or any exception give -1.
 */
fun getUriLength(context: Context,path: String): Long {
    try {
        val uri = Uri.parse(path)
        when (uri.scheme){
            "content" -> {
                context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { assetFileDescriptor ->
                    return assetFileDescriptor.length
                }
                return -1
            }
            "file" -> return File(requireNotNull(uri.path)).length()
            null, "" -> return File(path).length()
            else -> return -1
        }

    }catch (e:Exception){
        return -1
    }
}

/**
 * Asynchronously load the info of the selected media
 */
fun Activity.pickMediaInfo(
    maxSelectNum: Int,
    aspectX: Float = -1f,
    aspectY: Float = -1f,
    cropEnabled: Boolean = false,
    squareCrop: Boolean = false,
    skipCompress: Boolean = false,
    onResult: (List<MediaItem>) -> Unit = { },
    onCancel: () -> Unit = { }
) {
    // Always allows the original-size toggle, offers all media types and leaves portrait mode off.
    launchPicker(
        this,
        maxSelectNum,
        aspectX,
        aspectY,
        cropEnabled,
        true,
        0,
        squareCrop,
        skipCompress,
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val arrayList = arrayListOf<MediaItem>()
                result?.forEach {
                    // Each MediaItem holds the library's size and also a length measured again
                    // from availablePath, which is -1 when getUriLength cannot read it.
                    arrayList.add(
                        MediaItem(
                            it.width,
                            it.height,
                            it.isOriginal,
                            it.availablePath,
                            it.mimeType,
                            it.duration,
                            it.size,
                            getMediaSize(it.availablePath)
                        )
                    )
                }
                onResult.invoke(arrayList)
            }

            override fun onCancel() {
                onCancel.invoke()
            }
        }, false
    )
}

/**
 * Builds one picker configuration from the flags and starts it; the listener receives the picked
 * LocalMedia list or a cancel.
 */
private fun launchPicker(
    context: Context,
    maxSelectNum: Int,
    aspectX: Float,
    aspectY: Float,
    cropEnabled: Boolean = true,
    isOriginalControl: Boolean = false,
    mediaType: Int = 0,
    squareCrop: Boolean = false,
    skipCompress: Boolean = false,
    listener: OnResultCallbackListener<LocalMedia>? = null,
    portrait: Boolean = false
) {
    val destinationDirectory = PathProvider.getOutputDir(context)
    val style = PictureStyleFactory.buildPictureSelectorStyle(context)
    // squareCrop forces a 1:1 ratio, and otherwise the caller's ratio is passed on, -1 by default.
    val cropOptions = CropOptionsFactory.buildCropOptions(
        context,
        destinationDirectory,
        if (squareCrop) 1.0f else aspectX,
        if (squareCrop) 1.0f else aspectY
    )
    // Portrait mode then overwrites the ratio with 9:16, caps output at 1080x1920 and saves JPEG
    // at quality 90, whatever squareCrop set.
    if (portrait) {
        cropOptions.withAspectRatio(9f, 16f)
        cropOptions.withMaxResultSize(1080, 1920)
        cropOptions.setSkipCropMimeType()
        cropOptions.isForbidCropGifWebp(false)
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        cropOptions.setCompressionQuality(90)
    }
    // Portrait or squareCrop restricts the gallery to images; mediaType 1 means images, 0 means
    // all, and any other value, 2 included, means video.
    val selectMimeType = if (portrait) SelectMimeType.ofImage() else {
        when (mediaType) {
            0 -> if (squareCrop) {
                SelectMimeType.ofImage()
            } else {
                SelectMimeType.ofAll()
            }
            1 -> {
                SelectMimeType.ofImage()
            }
            else -> {
                SelectMimeType.ofVideo()
            }
        }
    }
    // A crop engine is set only when squareCrop, cropEnabled or portrait is true, so cropEnabled
    // false alone still crops square or portrait picks; skipCompress removes the compress engine,
    // portrait forces one selection, and the edit interceptor is dropped for square and portrait
    // picks.
    var selectionModel = PictureSelector.create(context)
        .openGallery(selectMimeType)
        .setImageEngine(ImageLoadEngine())
        .isOriginalControl(isOriginalControl)
        .isOriginalSkipCompress(!skipCompress)
        .setCompressEngine(if (!skipCompress) createCompressEngine() else null)
        .setCropEngine(
            if ((squareCrop || cropEnabled || portrait))
                ChatCropFileEngine(cropOptions, portrait) else null)
        .setSelectorUIStyle(style)
        .setImageSpanCount(3)
        .setMaxSelectNum(if (portrait) 1 else maxSelectNum)
        .setEditMediaInterceptListener(
            if ((squareCrop || portrait)) null else MediaCropInterceptor(
                destinationDirectory,
                cropOptions
            )
        )
        .isDisplayCamera(false)

    // In portrait mode GIFs are kept out of the gallery.
    if (portrait) {
        selectionModel = selectionModel.isGif(false)
    }
    // View types 9 and 6 get the layouts from resolveLayoutRes.
    selectionModel
        .isPreviewImage(true)
        .setDefaultAlbumName(context.getString(R.string.all))
        .setInjectLayoutResourceListener { context, viewType ->
            resolveLayoutRes(context, viewType)
        }
        .forResult(listener)

}

/**
 * Only limit type 10 is handled, and the function returns true in every case.
 */
private fun checkDurationLimit(
    onLimitTip: () -> Unit,
    context: Context?,
    media: LocalMedia?,
    config: SelectorConfig?,
    mediaType: Int
): Boolean {
    // 10: limit type reported when the selected audio exceeds the maximum duration
    if (mediaType == 10) {
        // Null media or a null duration counts as 0, so it never exceeds the limit; with duration
        // 20 and a maximum of 15 the tip is shown.
        val duration = (media?.duration?.toInt() ?: 0)
        if (duration > config!!.selectMaxDurationSecond) {
            onLimitTip.invoke()
        }
    }
    return true;
}
