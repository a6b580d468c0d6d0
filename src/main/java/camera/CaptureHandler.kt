package camera

import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.solnevik.qrcode.ui.ScanCodeActivity

/**
 * Decodes camera preview frames for [ScanCodeActivity] on a background thread until a QR code is
 * found, then gives the result to the activity on the main thread.
 */
@Suppress("DEPRECATION")
class CaptureHandler(private val activity: ScanCodeActivity) : Handler(Looper.getMainLooper()) {

    private val decodeThread = HandlerThread("qr-decode").apply { start() }
    private val decodeHandler = Handler(decodeThread.looper)
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }
    @Volatile
    private var running = true

    private val previewCallback = Camera.PreviewCallback { data, camera ->
        val size = camera.parameters.previewSize
        decodeHandler.post { decode(data, size.width, size.height) }
    }

    init {
        requestFrame()
    }

    private fun requestFrame() {
        if (running) CameraManager.get().requestPreviewFrame(previewCallback)
    }

    private fun decode(data: ByteArray, width: Int, height: Int) {
        val cropWidth = CameraManager.cropWidth.takeIf { it in 1..width } ?: width
        val cropHeight = CameraManager.cropHeight.takeIf { it in 1..height } ?: height
        val source = PlanarYUVLuminanceSource(
            data, width, height,
            (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight, false
        )
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
        post {
            if (!running) return@post
            if (result != null) {
                activity.handleDecodeResult(result)
                if (activity.isContinuousScan()) requestFrame()
            } else {
                requestFrame()
            }
        }
    }

    /** Stops decoding and waits for the decode thread to end. */
    fun quitSynchronously() {
        running = false
        removeCallbacksAndMessages(null)
        decodeThread.quitSafely()
        try {
            decodeThread.join(500L)
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
