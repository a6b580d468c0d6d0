/*
 * Runs a full-screen camera screen that takes a photo on tap or records a video on long press,
 * shows the result in a preview layer, and returns the file path to the caller. bindCamera fetches
 * the camera provider, configureCamera builds the preview, photo and video use cases, and
 * bindCameraUseCases binds them; if video cannot be bound alongside the others, it falls back to
 * preview plus photo. A rotation-vector sensor listener keeps the rotation field current, so each
 * capture is tagged with the device orientation. Photo callbacks are checked against
 * captureSerial, capturing and previewShown, so late results from an abandoned capture are
 * dropped. The camera is unbound while a photo preview shows and rebound when the user backs out
 * of it.
 */
package com.solnevik.watcher.pages.im

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.mc.fastkit.ext.getScreenHeight
import com.mc.fastkit.ext.getScreenWidth
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setInvisible
import com.mc.fastkit.ext.show
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityCaptureBinding

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.CameraEventListener

class CaptureActivity : BaseFrameActivity<ActivityCaptureBinding>() {
    /**
     * Size of the decoded preview bitmap of the last photo, sent back with the picture path.
     */
    private var pictureWidth = 0
    private var pictureHeight = 0
    /**
     * The user's light toggle: photos map it to a flash mode, and recordings hold the torch on for
     * their duration.
     */
    private var torchOn = false
    /**
     * capturing is true from takePicture until its result is saved. previewShown stays true while
     * the preview layer belongs to the current photo. Either one blocks a new shot.
     */
    private var capturing = false
    private var previewShown = false
    /**
     * Set when use cases were unbound for a photo preview; onBackPressed rebinds only in that
     * case.
     */
    private var needsRebind = false
    /**
     * Incremented for each photo and when a photo preview is abandoned. Callbacks keep the value
     * from their start and act only if it still matches.
     */
    private var captureSerial = 0L

    private lateinit var mGyroSensorManager: SensorManager
    private lateinit var proximitySensorListener: SensorEventListener

    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    /**
     * A Surface.ROTATION_* value written by the sensor listener and read at capture time.
     */
    private var rotation: Int = 0
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Direction of the next switch: starting true, the first tap on ivSwitch selects the front
     * camera and the second the back one.
     */
    private var useFrontCamera = true
    /**
     * True when binding with video capture threw, so only preview and photo capture are bound.
     */
    private var bindFailed = false
    /**
     * Output file of the latest photo or video; sendResult tells which by its path.
     */
    private lateinit var imageFile: File
    /**
     * Video length in milliseconds from the file metadata, set once the video preview starts.
     */
    private var videoDuration: Long = 0

    fun resetState() {
    }

    private fun initView() {
        bindCamera()
        // Each switch rebuilds all use cases against the other camera.
        binding.ivSwitch.setOnClickListener { bindCamera(true) }
        binding.btCamera.setOnClickListener {
            binding.tvGuide.setInvisible()
            takePhoto()
        }
        // Returning true consumes the long press so the plain click does not also fire; recording
        // start and stop arrive through the event listener below.
        binding.btCamera.setOnLongClickListener {
            binding.tvGuide.setInvisible()
            binding.btCamera.startLongPress()
            true
        }
        binding.tvSend.setDebouncedClick { sendResult() }
        binding.btCamera.setEventListener(object : CameraEventListener {
            // isLongPress true ends a recording and false starts one; startRecording ignores the
            // call while a recording is active.
            override fun onRecordEvent(isLongPress: Boolean) {
                if (isLongPress) {
                    stopRecording()
                } else {
                    startRecording()
                }
            }

            override fun onTakePhoto() {
                takePhoto()
            }
        })
        // An empty listener makes the preview layer clickable, so taps on it are consumed instead
        // of reaching the camera controls underneath.
        binding.layoutPreview.setOnClickListener { }
        // Goes through onBackPressed, so with a preview open the preview is discarded and the
        // camera restored instead of the screen closing.
        binding.ivClose.setOnClickListener { onBackPressed() }
        binding.ivClosePreview.setOnClickListener { finish() }
        binding.ivFlashlight.setDebouncedClick {
            // Only flips the flag and icon; the light itself is applied at the next capture.
            torchOn = !torchOn
            if (torchOn) {
                binding.ivFlashlight.setImageResource(R.drawable.ic_flashlight_open)
            } else {
                binding.ivFlashlight.setImageResource(R.drawable.ic_flashlight)
            }
        }
    }

    /**
     * Sizes the view to the full screen width at the video's aspect ratio and centers it
     * vertically. For a 1080x2340 screen and a 720x1280 video, the height is 1080*1280/720 = 1920,
     * so the view spans 210 to 2130. The product is taken as a Long so it cannot overflow, and
     * width is positive when called from showVideo because readVideoMetadata rejects zero sizes.
     */
    private fun VideoView.layoutVideo(width: Int, height: Int) {
        val screenWidth = getScreenWidth()
        val screenHeight = getScreenHeight()
        val videoWidth = screenWidth
        val videoHeight = (screenWidth.toLong() * height / width).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        val top = (screenHeight - videoHeight) / 2
        val bottom = (screenHeight + videoHeight) / 2

        layout(0, top, videoWidth, bottom)
    }

    @SuppressLint("RestrictedApi")
    private fun bindCamera(toggleCamera: Boolean? = false) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The provider future completes asynchronously; this listener runs on the main thread,
        // where the binding calls below are made.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // A new Preview is built on every bind, including camera switches.
            preview = Preview.Builder().build()
            configureCamera(toggleCamera)

        }, ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("RestrictedApi")
    private fun configureCamera(toggleCamera: Boolean? = false) {
        // 预览配置
        cameraSelector = if (toggleCamera == false) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            // Any value other than false, including null, toggles: the current flag picks the
            // camera and is then inverted for the next switch.
            val useFront = useFrontCamera
            useFrontCamera = !useFrontCamera
            if (useFront) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }
        }
        imageCapture?.attachedSurfaceResolution

        // Use cases are rebuilt on each call, so settings applied later, such as rotation and
        // flash, go to the new instance.
        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
        // Crops saved photos to the screen's proportions, for example 1080:2340.
        imageCapture?.setCropAspectRatio(
            Rational(
                getScreenWidth(),
                getScreenHeight()
            )
        )
        // takePhoto overwrites this with the sensor rotation before each shot.
        imageCapture?.targetRotation = Surface.ROTATION_0

        // 视频抓取配置
        val recorder = Recorder.Builder()
            .setQualitySelector(
                QualitySelector.fromOrderedList(
                    arrayListOf(Quality.HD, Quality.SD),
                    FallbackStrategy.lowerQualityOrHigherThan(Quality.HD)
                )
            )
            .build()
        // The recorder tries HD, then SD. If neither is supported, it falls back to the nearest
        // lower quality, or to one higher than HD if nothing lower exists.
        videoCapture = VideoCapture.Builder(recorder).build()


        // Connects preview output to viewFinder, whose bitmap showFrozenPreview later copies.
        preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)

        // Unbind use cases before rebinding
        cameraProvider?.unbindAll()
        bindCameraUseCases()
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        initView()
        // The sensor listener is registered once here and removed in onDestroy.
        registerGyroSensor()
    }

    private fun registerGyroSensor() {
        mGyroSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val mRotationVectorSensor = mGyroSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        proximitySensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                // Converts the rotation vector to a matrix, remaps the axes with X kept and Z in
                // place of Y, and reads the orientation angles; index 2 is roll in radians.
                if (event?.sensor?.type == Sensor.TYPE_ROTATION_VECTOR) {
                    val rot = FloatArray(16)
                    val remap = FloatArray(16)
                    val orin = FloatArray(3)
                    SensorManager.getRotationMatrixFromVector(rot, event.values)
                    SensorManager.remapCoordinateSystem(
                        rot,
                        SensorManager.AXIS_X,
                        SensorManager.AXIS_Z,
                        remap
                    )
                    SensorManager.getOrientation(remap, orin)
                    var value = Math.toDegrees(orin[2].toDouble());
                    // Normalizes to 0..360, so -30 becomes 330.
                    if (value < 0) {
                        value += 360
                    }
                    val target: Int
                    // Ranges of 90 degrees centered on 0, 270, 180 and 90 map to ROTATION_0, 90,
                    // 180 and 270. So 330 gives ROTATION_0, 250 gives ROTATION_90, and 100 falls
                    // to the else branch and gives ROTATION_270.
                    if (value >= 315 || value < 45) {
                        target = Surface.ROTATION_0
                    } else if (value >= 225 && value < 315) {
                        target = Surface.ROTATION_90
                    } else if (value >= 135 && value < 225) {
                        target = Surface.ROTATION_180
                    } else {
                        target = Surface.ROTATION_270
                    }
                    rotation = target
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }

        }
        mGyroSensorManager.registerListener(proximitySensorListener, mRotationVectorSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun bindCameraUseCases() {
        // Binding all three use cases can throw when the camera cannot combine them. The fallback
        // keeps preview and photo and sets bindFailed, so startRecording and takePhoto swap use
        // cases on demand.
        try {
            bindFailed = false
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture, videoCapture)
            needsRebind = false
        } catch (exc: Exception) {
            bindFailed = true
            // Clears whatever was bound before retrying without videoCapture.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            needsRebind = false
        }
    }

    /**
     * 停掉正在运行的用例，让摄像头在冻结帧显示期间不再采集，并用 needsRebind 记下返回时需要重新绑定。
     */
    private fun unbindAllUseCases() {
        // listOfNotNull skips use cases not yet created; if none exist, needsRebind stays
        // unchanged.
        val useCases = listOfNotNull(preview, imageCapture, videoCapture)
        if (useCases.isNotEmpty()) {
            cameraProvider?.unbind(*useCases.toTypedArray())
            needsRebind = true
        }
    }

    /**
     * 拍照时把最新一帧预览位图定格在预览层里，照片保存+绑定完成前就先把画面信息展示出来。
     */
    private fun showFrozenPreview() {
        // Acts only while a photo is in flight with the preview layer open.
        if (!previewShown || !capturing) return
        val bitmap = try {
            // Copies the current viewfinder frame; when none is available, the layer stays
            // transparent until the saved photo loads.
            binding.viewFinder.bitmap
        } catch (e: OutOfMemoryError) {
            // 位图拷贝失败就退回到无位图方案，加载完照片再正常显示
            null
        } catch (e: RuntimeException) {
            null
        } ?: return

        // A black backing plus CENTER_CROP make the frozen frame fill the layer like the live
        // preview.
        binding.layoutPreview.setBackgroundColor(Color.BLACK)
        binding.ivPreview.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivPreview.setImageBitmap(bitmap)
        binding.ivPreview.show()
    }

    /**
     * 录像和拍照共用同一条已有流水线：拍照是 takePicture，录像换成 start/stop 一组即可。
     */
    @SuppressLint("RestrictedApi", "MissingPermission", "CheckResult")
    private fun startRecording() {
        // Only one recording at a time; the field is cleared in the Finalize event.
        recording?.let { return }
        // After a failed combined bind, photo capture is swapped out so video can be bound with
        // the preview alone.
        if (bindFailed) {
            cameraProvider?.unbind(imageCapture, videoCapture)
            cameraProvider?.bindToLifecycle(this, cameraSelector, preview, videoCapture)
        }

        // Photos and videos share the cache chat folder. The timestamp name keeps files apart, and
        // the .mp4 suffix later tells sendResult it is a video.
        val dir = File(cacheDir.absolutePath + "/chat/")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val name = "${System.currentTimeMillis()}.mp4"
        imageFile = File(dir, name)
        videoDuration = 0

        // Snapshot, so the Finalize handler lays out the preview for the orientation at start even
        // if the device turns while recording.
        val rotation = rotation
        videoCapture?.targetRotation = rotation
        // Video takes no flash mode, so the torch is held on while recording and turned off in
        // Finalize.
        if (torchOn) {
            camera?.cameraControl?.enableTorch(true)
        }

        // If videoCapture is null the chain yields null and no recording starts.
        recording = videoCapture?.output?.prepareRecording(
            this,
            FileOutputOptions.Builder(imageFile).build()
        )?.start(ContextCompat.getMainExecutor(context)) { event ->
            when (event) {
                is VideoRecordEvent.Start -> {
                }
                is VideoRecordEvent.Finalize -> {
                    // Cleared on both success and failure, which allows the next recording;
                    // onPause also reaches this path through stopRecording.
                    recording = null
                    if (!event.hasError()) {
                        runOnUiThread {
                            if (torchOn) {
                                camera?.cameraControl?.enableTorch(false)
                            }
                            // The duration arrives asynchronously into videoDuration, which
                            // sendResult reads.
                            showVideo(binding.layoutPreview, binding.vvPreview, imageFile) { dur ->
                                videoDuration = dur
                            }
                            // Sideways clips get a wrap-content height centered between the
                            // preview layer's top and bottom; upright ones fill it.
                            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                                val layoutParams = ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    topToTop = R.id.layout_preview
                                    bottomToBottom = R.id.layout_preview
                                }
                                binding.vvPreview.layoutParams = layoutParams
                            } else {
                                val layoutParams = ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                binding.vvPreview.layoutParams = layoutParams
                            }
                        }
                    } else {
                        // On error the torch is still turned off, but no preview is shown.
                        if (torchOn) {
                            camera?.cameraControl?.enableTorch(false)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun stopRecording() {
        // Does nothing without an active recording; the outcome arrives as a Finalize event in
        // startRecording.
        recording?.stop()
    }

    private fun takePhoto() {
        // A capture in flight or a photo preview on screen blocks new shots until resetPreview
        // clears both flags.
        if (capturing || previewShown) {
            return
        }
        val imageCapture = imageCapture ?: return
        // Callbacks keep this number and drop their result once captureSerial has moved on.
        val serial = ++captureSerial
        capturing = true
        previewShown = true
        setControlsVisible(false)
        // The layer opens transparent, so the live viewfinder stays visible until the frozen frame
        // or loaded photo covers it; Send stays dimmed until the photo loads.
        binding.layoutPreview.setBackgroundColor(Color.TRANSPARENT)
        binding.layoutPreview.show()
        binding.ivPreview.setInvisible()
        binding.tvSend.isEnabled = false
        binding.tvSend.alpha = 0.5f

        //解决为视频绑定失败时无法拍照问题
        if (bindFailed) {
            // After a failed combined bind, videoCapture may still be bound from a recording, so
            // this restores preview plus photo capture. Errors are only logged, and the capture is
            // still attempted.
            try {
                cameraProvider?.unbind(imageCapture, videoCapture)
                cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val dir = File(cacheDir.absolutePath + "/chat/")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val name = "${System.currentTimeMillis()}.png"
        val file = File(dir, name)
        imageFile = file
        // 创建带有时间戳的输出文件，以保存图像
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        // Tags the photo with the sensor orientation at the moment of the tap.
        imageCapture.targetRotation = rotation
        // The toggle becomes a fixed flash on or off for this shot.
        imageCapture.flashMode = if (!torchOn) {
            ImageCapture.FLASH_MODE_OFF
        } else {
            ImageCapture.FLASH_MODE_ON
        }
        // Snapshot for the callback, which may run after the device has turned.
        val rotation = rotation

        // Callbacks run on the main thread, so they touch views directly.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    // A failed capture's file is removed; the preview closes only if this capture
                    // is still current.
                    file.delete()
                    if (serial == captureSerial && previewShown) {
                        resetPreview()
                    }
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // A stale result means the user backed out, and may have started another shot,
                    // so the file is discarded without touching state.
                    if (serial != captureSerial) {
                        file.delete()
                        return
                    }
                    capturing = false
                    // previewShown false here means the preview was closed while saving, so the
                    // file is dropped.
                    if (!previewShown) {
                        file.delete()
                        return
                    }
                    // Upright shots fill the screen by cropping; sideways ones are shown whole.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                        binding.ivPreview.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        binding.ivPreview.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    loadPreviewImage(
                        binding.layoutPreview,
                        binding.ivPreview,
                        file,
                        serial
                    ) { width, height ->
                        pictureWidth = width
                        pictureHeight = height
                        binding.layoutPreview.setBackgroundColor(Color.BLACK)
                        binding.ivPreview.show()
                        binding.tvSend.isEnabled = true
                        binding.tvSend.alpha = 1f
                        // 预览显示出来后再解除用例绑定
                        binding.layoutPreview.post { if (previewShown) unbindAllUseCases() }
                    }
                }

            })

        // Runs right after takePicture returns, before any callback can run on this thread, so the
        // last live frame shows while the photo saves.
        showFrozenPreview()
    }

    private fun sendResult() {
        // Any path containing mp4 is treated as video; dur is the metadata length in milliseconds,
        // cut to Int.
        if (imageFile.absolutePath.contains("mp4")) {
            val intent = Intent()
            intent.putExtra("videoPath", imageFile.absolutePath)
            intent.putExtra("dur", videoDuration.toInt())
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Without a saved photo, the screen closes with no result set.
            if (imageFile.exists()) {
                val intent = Intent()
                intent.putExtra("picturePath", imageFile.absolutePath)
                intent.putExtra("pictureWidth", pictureWidth)
                intent.putExtra("pictureHeight", pictureHeight)
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    private fun setControlsVisible(visible: Boolean) {
        // INVISIBLE keeps the controls' layout space, so nothing shifts when they return.
        val flag = if (visible) View.VISIBLE else View.INVISIBLE
        binding.ivClosePreview.visibility = flag
        binding.ivFlashlight.visibility = flag
        binding.btCamera.visibility = flag
        binding.ivSwitch.visibility = flag
    }

    private fun resetPreview() {
        // Returns to live capture: clears both flags, hides and empties the preview views, and
        // re-enables Send.
        capturing = false
        previewShown = false
        setControlsVisible(true)
        binding.layoutPreview.setInvisible()
        binding.layoutPreview.setBackgroundColor(Color.BLACK)
        binding.ivPreview.setImageDrawable(null)
        binding.ivPreview.setInvisible()
        binding.vvPreview.setInvisible()
        binding.tvSend.isEnabled = true
        binding.tvSend.alpha = 1f
    }

    override fun onBackPressed() {
        // With a preview open, back discards it instead of leaving. Playback stops, any pending
        // photo is invalidated through captureSerial, the file is deleted, and the camera is
        // rebound if it was unbound.
        if (binding.layoutPreview.visibility == View.VISIBLE) {
            binding.vvPreview.stopPlayback()
            if (previewShown) {
                captureSerial++
            }
            previewShown = false
            imageFile.delete()
            resetPreview()
            if (needsRebind) {
                bindCameraUseCases()
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * Decodes the saved file with Glide into the ImageView and reports the bitmap size. Both
     * success and failure act only while previewShown holds and serial is still current, so a load
     * finishing after the user backed out does nothing.
     */
    fun loadPreviewImage(cl: ConstraintLayout, image: ImageView, file: File, serial: Long, onLoadSuccess: (Int, Int) -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        Glide.with(image).asBitmap().load(Uri.fromFile(file)).into(
            object : CustomViewTarget<ImageView, Bitmap>(image) {
                override fun onResourceCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (previewShown && serial == captureSerial) {
                        resetPreview()
                    }
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (previewShown && serial == captureSerial) {
                        image.setImageBitmap(resource)
                        onLoadSuccess(resource.width, resource.height)
                    }
                }

            }
        )
    }

    /**
     * Shows a recorded file looping in the preview layer. After a 100 ms delay, it reads size and
     * duration off the main thread and stops if the file or activity is gone. It then sizes the
     * view, starts playback and passes the duration in milliseconds to onGetDur.
     */
    fun showVideo(cl: ConstraintLayout, video: VideoView, file: File, onGetDur: (Long) -> Unit) {
        lifecycleScope.launch {
            delay(100)
            if (!file.exists()) return@launch

            // Returns without showing anything when the metadata is unreadable or has no positive
            // size.
            val metadata = withContext(Dispatchers.IO) {
                file.readVideoMetadata()
            } ?: return@launch

            if (activity.isFinishing || activity.isDestroyed || !file.exists()) return@launch

            video.layoutVideo(metadata.width, metadata.height)
            video.setVideoURI(Uri.fromFile(file))
            video.start()
            cl.show()
            video.show()
            // Restarting on completion loops the clip.
            video.setOnCompletionListener { video.start() }
            video.requestFocus()
            onGetDur(metadata.duration)
        }
    }

    private data class VideoMetadata(
        val width: Int,
        val height: Int,
        val duration: Long
    )

    /**
     * Returns null unless width and height both parse as positive numbers; a missing duration
     * becomes 0. Any RuntimeException from the retriever yields null. release runs in finally
     * inside runCatching, so its own failure does not replace the result.
     */
    private fun File.readVideoMetadata(): VideoMetadata? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val width = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toIntOrNull()
            val height = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toIntOrNull()
            val duration = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
                ?: 0L
            if (width != null && height != null && width > 0 && height > 0) {
                VideoMetadata(width, height, duration)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            runCatching { retriever.release() }
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerGyroSensor in onCreateContent.
        mGyroSensorManager.unregisterListener(proximitySensorListener)
    }

    override var applyTopInset: Boolean = false
    override var applyBottomInset: Boolean = false

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends an active recording; its Finalize event still shows the file.
        stopRecording()
    }
}
