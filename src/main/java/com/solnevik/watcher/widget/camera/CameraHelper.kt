/*
 * Binds one or two CameraX cameras to an activity's lifecycle, each with a preview and a
 * still-capture use case, and later takes photos from whichever captures were bound. bindCameras
 * must run first: once the provider is ready it stores the ImageCapture and selector pairs that
 * takePhoto reads. Whether both cameras are bound comes from the caller's flag or, if that is
 * null, from the device check. takePhoto saves each shot as a timestamped JPEG under the external
 * cache's images folder, reads its EXIF rotation, and reports all results through one callback.
 */
package com.solnevik.watcher.widget.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Build
import androidx.camera.core.CameraSelector
import androidx.camera.core.ConcurrentCamera
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.impl.utils.Exif
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.solnevik.watcher.bean.camera.ImageData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class CameraHelper(lifecycle: Lifecycle) : DefaultLifecycleObserver {

    /**
     * Pair of the capture use case and the camera it belongs to; null until the provider future
     * completes inside bindCameras.
     */
    private var primaryCapture: Pair<ImageCapture, CameraSelector>? = null

    /**
     * Set only on the concurrent path and cleared on the single-camera path; takePhoto shoots from
     * it whenever it is non-null.
     */
    private var secondaryCapture: Pair<ImageCapture, CameraSelector>? = null

    /**
     * Appended to every file name so that shots taken in the same millisecond still get distinct
     * names; it only grows.
     */
    private var fileCounter = 0

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Seventeen digits of time down to milliseconds, followed by extraName, so "_3.jpg" yields
     * those digits then "_3.jpg".
     */
    private fun buildFileName(extraName: String = ""): String {
        return SimpleDateFormat(
            "yyyyMMddHHmmssSSS", Locale.CHINA
        ).format(System.currentTimeMillis()) + extraName
    }

    /**
     * Returns at once: all binding runs later on the main executor, so the capture fields are not
     * yet updated when this call returns.
     */
    fun bindCameras(
        context: FragmentActivity,
        primaryPreviewView: PreviewView,
        secondaryPreviewView: PreviewView,
        isFront: Boolean = false,
        isConcurrent: Boolean? = null,
        onError: () -> Unit = {}
    ) {
        // The two selectors are always opposite lenses, with isFront deciding which one is
        // primary.
        val primarySelector =
            if (isFront) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        val secondarySelector =
            if (isFront) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({

            val cameraProvider = cameraProviderFuture.get()

            // 创建一个Preview实例, 并设置该Preview实例的 surface 提供者（provider）。
            val primaryPreview = Preview.Builder().build().also {
                it.setSurfaceProvider(primaryPreviewView.surfaceProvider)
            }
            // 创建拍照用例
            val primaryImageCapture = ImageCapture.Builder().build()

            val primaryGroupBuilder =
                UseCaseGroup.Builder().addUseCase(primaryPreview).addUseCase(primaryImageCapture)
            primaryCapture = Pair(primaryImageCapture, primarySelector)
            // A null flag defers to the device check, while an explicit true takes this path even
            // on devices without support; a resulting UnsupportedOperationException is caught
            // below.
            if (isConcurrent ?: isConcurrentCameraSupported(context)) {
                val secondaryPreview = Preview.Builder().build().also {
                    it.setSurfaceProvider(secondaryPreviewView.surfaceProvider)
                }
                val secondaryImageCapture = ImageCapture.Builder().build()

                val secondaryGroupBuilder =
                    UseCaseGroup.Builder().addUseCase(secondaryPreview)
                        .addUseCase(secondaryImageCapture)
                val secondarySingleCameraConfig = ConcurrentCamera.SingleCameraConfig(
                    secondarySelector, secondaryGroupBuilder.build(), context
                )
                secondaryCapture = Pair(secondaryImageCapture, secondarySelector)
                try {
                    // 必须预先解绑所有用例
                    cameraProvider.unbindAll()
                    val primarySingleCameraConfig = ConcurrentCamera.SingleCameraConfig(
                        primarySelector, primaryGroupBuilder.build(), context
                    )
                    // If either lens is missing, nothing is bound, although both capture fields
                    // already hold their new pairs.
                    if (cameraProvider.hasCamera(primarySelector) && cameraProvider.hasCamera(
                            secondarySelector
                        )
                    ) {
                        cameraProvider.bindToLifecycle(
                            listOf(primarySingleCameraConfig, secondarySingleCameraConfig)
                        ).apply {
                            // Both cameras report errors to the same onError, so it can run more
                            // than once, once per failing state change.
                            cameras[0].cameraInfo.cameraState.observe(context) {
                                if (it.error != null) {
                                    onError()
                                }
                            }
                            cameras[1].cameraInfo.cameraState.observe(context) {
                                if (it.error != null) {
                                    onError()
                                }
                            }
                        }
                    }
                } catch (e: UnsupportedOperationException) {
                    e.printStackTrace()
                }
            } else {
                // With no second camera bound, takePhoto then shoots only from the primary
                // capture.
                secondaryCapture = null
                try {
                    // 必须预先解绑所有用例
                    cameraProvider.unbindAll()
                    if (cameraProvider.hasCamera(primarySelector)) {
                        // Binds the primary preview and capture together, and watches that single
                        // camera's state for errors.
                        cameraProvider.bindToLifecycle(
                            context, primarySelector, primaryGroupBuilder.build()
                        ).cameraInfo.cameraState.observe(context) {
                            if (it.error != null) {
                                onError()
                            }
                        }
                    }
                } catch (e: UnsupportedOperationException) {
                    e.printStackTrace()
                }
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * 解绑相机，与使用 [ProcessCameraProvider.bindToLifecycle] 绑定的实例建立联系
     */
    fun unbindAll2(context: Context) {
        // Also asynchronous, and it leaves the stored capture pairs in place.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            cameraProviderFuture.get().unbindAll()
        }, ContextCompat.getMainExecutor(context))
    }

    @SuppressLint("RestrictedApi")
    fun takePhoto(
        context: FragmentActivity,
        isFlashMode: Boolean = false,
        onResult: (List<ImageData>) -> Unit
    ) {
        // Results arrive in completion order, not in the order of the pairs, because every capture
        // is started before any finishes.
        val elements = arrayListOf<ImageData>()
        val useCases = arrayListOf<Pair<ImageCapture, CameraSelector>>()
        primaryCapture?.let {
            useCases.add(it)
        }
        secondaryCapture?.let {
            useCases.add(it)
        }
        if (useCases.isNotEmpty()) {
            // Counts finished captures; onResult runs once, after every registered capture has
            // either saved or failed.
            var index = 0;
            for ((capture, selector) in useCases) {
                // Flash is set only for the back camera; the front capture's flash mode is left
                // unchanged.
                if (selector == CameraSelector.DEFAULT_BACK_CAMERA) {
                    capture.flashMode =
                        if (isFlashMode) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
                }
                // 开始拍照
                capture.takePicture(
                    createOutputOptions(context),
                    ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            output.savedUri?.let {
                                context.contentResolver.openInputStream(it)?.use { inputStream ->
                                    val exif = Exif.createFromInputStream(inputStream)
                                    // Rotation comes from the saved file's EXIF data, the path
                                    // from the saved URI, and the flag marks the front lens.
                                    elements.add(
                                        ImageData(
                                            exif.rotation,
                                            it.path ?: "",
                                            selector == CameraSelector.DEFAULT_FRONT_CAMERA
                                        )
                                    )
                                    // Callbacks run on the main executor, so the counter is not
                                    // raced. With two pairs, the first completion makes it 1 and
                                    // the second makes it 2, which equals the size, so onResult
                                    // fires.
                                    index++
                                    if (index == useCases.size) {
                                        // Clearing the list makes the size 0, so no later
                                        // completion can match it again.
                                        useCases.clear()
                                        onResult.invoke(elements)
                                    }
                                }
                            }
                        }

                        // A failure still counts toward the total; that shot is simply absent from
                        // the list passed to onResult.
                        override fun onError(exception: ImageCaptureException) {
                            exception.printStackTrace()
                            index++
                            if (index == useCases.size) {
                                useCases.clear()
                                onResult.invoke(elements)
                            }
                        }
                    })
            }
        }
    }

    /**
     * 是否支持同时打开两个摄像头
     */
    fun isConcurrentCameraSupported(context: Context): Boolean {
        // The system feature is checked first, so devices without it never reach the CameraManager
        // query.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_CONCURRENT)) {
            return false // Concurrent camera not supported on this device
        }
        // concurrentCameraIds exists only from API 30 (R) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val manager =
                context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Each entry is one set of camera ids that can run together; any such set counts
            // as supported here.
            return manager.concurrentCameraIds.isNotEmpty()
        }
        // Below API 30, concurrency is reported as unsupported even when the feature flag is
        // present.
        return false
    }


    private fun getImageDirectory(context: Context): String {
        // The directory is recomputed and created on every capture. The path string is returned
        // even if creation throws, because the error is only printed.
        val parent = context.externalCacheDir?.absolutePath
        val path = "$parent/images/"
        try {
            File(path).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * 输出路径选项
     */
    private fun createOutputOptions(context: Context): ImageCapture.OutputFileOptions {
        val dir = getImageDirectory(context)
        // The post-increment means the first file of the helper's life gets suffix "_0.jpg".
        val file = File(dir, buildFileName("_${fileCounter++}.jpg"))
        return ImageCapture.OutputFileOptions.Builder(file).build()
    }
}
