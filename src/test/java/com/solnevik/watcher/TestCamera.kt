package com.solnevik.watcher

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.impl.CameraMetadataNative
import android.media.Image
import android.media.ImageReader
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.VideoView
import androidx.exifinterface.media.ExifInterface
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

/**
 * Test support: a stand-in for the phone's camera, a device Robolectric's host lacks. [install] puts a back ("0") and a
 * front ("1") camera into the host's camera manager, and an H.264 encoder entry into its codec list (an entry only: the
 * host's MediaCodec makes no input surface, so a recording stops at MediaCodec.setInputSurface). The shadows below, named
 * in a test's `@Config(shadows = ...)`, do the device's part: a SurfaceView's holder hands out a surface and reports it
 * changed at the size set on it; a capture session answers each request (started, then completed with a result that
 * carries the request and its time) and gives each ImageReader that a single capture targets one frame, an image with
 * one plane holding a JPEG of the reader's size in one plain colour, turned in its EXIF as the request asks.
 */
object TestCamera {

    fun install() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT).forEachIndexed { id, facing ->
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
            val sizes = StreamConfigurationMapBuilder.newBuilder()
            // the HAL's formats: 0x21 blob (JPEG), 0x22 private (preview, video), 0x23 YUV_420_888
            for (format in 0x21..0x23) sizes.addOutputSize(format, Size(640, 480))
            shadowOf(camera).apply {
                set(CameraCharacteristics.LENS_FACING, facing)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
                set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 640, 480))
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK)
                set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME)
            }
            shadowOf(manager).addCamera("$id", camera)
        }
        val avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface))
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh; level = MediaCodecInfo.CodecProfileLevel.AVCLevel41 }))
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.encoder").setIsEncoder(true).setCapabilities(avc.build()).build())
    }

    /** A SurfaceView whose holder has a surface (valid; the host's have none), reported changed at the size set on it. */
    @Implements(SurfaceView::class)
    open class Viewfinder : ShadowVideoView() {
        private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
            private val real = object : Surface() { override fun isValid() = true }
            override fun getSurface() = real
            override fun setFixedSize(width: Int, height: Int) = callbacks.toList().forEach { it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height) }
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = holder
    }

    /** A VideoView is a SurfaceView: its shadow must be a [Viewfinder] too. */
    @Implements(VideoView::class)
    class Player : Viewfinder()

    /** A capture session that answers each request; a single capture's frame goes to the ImageReaders it targets. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class Session : ShadowCameraCaptureSessionImpl() {
        @RealObject
        private lateinit var session: CameraCaptureSession

        private fun answer(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback?, single: Boolean): Int {
            val sequence = ++sequences
            var frame = 0L
            for (request in requests) {
                frame = ++frames
                if (single) request.targets.forEach { Reader.of[it]?.post(it, frame, request.get(CaptureRequest.JPEG_ORIENTATION) ?: 0) }
                val result = TotalCaptureResult(session.device.id, CameraMetadataNative(), request, sequence, frame, emptyList(), 0, arrayOf())
                shadowOf(result).set(CaptureResult.SENSOR_TIMESTAMP, frame)
                executor.execute {
                    callback?.onCaptureStarted(session, request, frame, frame)
                    callback?.onCaptureCompleted(session, request, result)
                }
            }
            executor.execute { callback?.onCaptureSequenceCompleted(session, sequence, frame) }
            return sequence
        }

        @Implementation
        override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?) = answer(listOf(request), executor, callback, true)

        @Implementation
        fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback?) = answer(requests, executor, callback, true)

        @Implementation
        override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?) = answer(listOf(request), executor, callback, false)

        private companion object {
            var sequences = 0
            var frames = 0L
        }
    }

    /** Robolectric's plain ImageReader (a frame posted to its surface becomes an image), whose images take the time of the capture that made them. */
    @Implements(ImageReader::class)
    class Reader : ShadowImageReader() {
        private val times = ConcurrentLinkedQueue<Pair<Long, Int>>()

        fun post(surface: Surface, time: Long, orientation: Int) {
            times.add(time to orientation)
            surface.unlockCanvasAndPost(surface.lockCanvas(null))
        }

        @Implementation
        override fun nativeGetSurface(): Surface = super.nativeGetSurface().also { of[it] = this }

        @Implementation
        override fun nativeImageSetup(image: Image): Int = super.nativeImageSetup(image).also { if (it == 0) times.remove().let { (time, orientation) -> ReflectionHelpers.setField(image, "mTimestamp", time); orientations[image] = orientation } }

        companion object {
            val of: MutableMap<Surface, Reader> = Collections.synchronizedMap(WeakHashMap())
            val orientations: MutableMap<Image, Int> = Collections.synchronizedMap(WeakHashMap())
        }
    }

    /** An ImageReader's image: one plane holding a JPEG of its size, one plain colour. */
    @Implements(className = "android.media.ImageReader\$SurfaceImage")
    class Frame : ShadowImageReader.ShadowSurfaceImage() {
        @RealObject
        private lateinit var image: Image

        @Implementation
        protected fun nativeCreatePlanes(count: Int, format: Int, usage: Long): Any {
            val file = File.createTempFile("frame", ".jpg").apply { outputStream().use {
                Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "${ExifInterface.ORIENTATION_NORMAL}"); rotate(Reader.orientations[image] ?: 0); saveAttributes() } // as a camera does with the request's JPEG_ORIENTATION
            val jpeg = file.readBytes().also { file.delete() }
            val int = Int::class.javaPrimitiveType
            val plane = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane").getDeclaredConstructor(image.javaClass, int, int, ByteBuffer::class.java)
                .apply { isAccessible = true }.newInstance(image, 0, 0, ByteBuffer.wrap(jpeg))
            return java.lang.reflect.Array.newInstance(plane.javaClass, 1).also { java.lang.reflect.Array.set(it, 0, plane) }
        }
    }
}
