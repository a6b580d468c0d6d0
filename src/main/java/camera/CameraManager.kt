package camera

import android.app.Application
import android.graphics.Point
import android.hardware.Camera
import android.view.SurfaceHolder

/**
 * Opens the back camera for the QR scanner, shows its preview on a surface, hands preview frames
 * to a callback and switches the torch. [cropWidth] x [cropHeight] is the centre part of a frame
 * that is decoded.
 */
@Suppress("DEPRECATION")
class CameraManager private constructor() {

    private var camera: Camera? = null
    private var previewing = false

    fun openDriver(holder: SurfaceHolder) {
        val camera = camera ?: Camera.open() ?: throw IllegalStateException("no camera")
        this.camera = camera
        camera.setPreviewDisplay(holder)
        camera.setDisplayOrientation(90)
        if (!previewing) {
            camera.startPreview()
            previewing = true
        }
    }

    /** The preview size, in the camera's (landscape) orientation. */
    fun getCameraResolution(): Point {
        val size = camera?.parameters?.previewSize ?: return Point(0, 0)
        return Point(size.width, size.height)
    }

    /** Asks for the next preview frame. */
    fun requestPreviewFrame(callback: Camera.PreviewCallback) {
        if (previewing) camera?.setOneShotPreviewCallback(callback)
    }

    fun closeDriver() {
        val camera = camera ?: return
        if (previewing) {
            camera.stopPreview()
            previewing = false
        }
        camera.release()
        this.camera = null
    }

    fun openFlashLight() = setTorch(true)

    fun closeFlashLight() = setTorch(false)

    private fun setTorch(on: Boolean) {
        val camera = camera ?: return
        val parameters = camera.parameters
        val mode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }

    companion object {
        private var instance: CameraManager? = null

        @JvmStatic
        var cropWidth = 0

        @JvmStatic
        var cropHeight = 0

        @Suppress("UNUSED_PARAMETER")
        fun init(application: Application) {
            if (instance == null) instance = CameraManager()
        }

        fun get(): CameraManager = instance ?: throw IllegalStateException("CameraManager.init not called")
    }
}
