/*
 * Scans a QR code from the live camera preview or from a gallery image, and returns the decoded
 * text as the SCAN_RESULT extra with RESULT_OK before finishing. onResume starts the camera once
 * the preview surface exists: it opens the CameraManager driver, writes the crop size into
 * CameraManager and creates a CaptureHandler. onPause tears both down again, so every resume
 * repeats this setup. Camera results come in through the public handleDecodeResult. Gallery images
 * go through a storage-permission request, a pick intent and UriUtils.decodeQrCode. The scan-line
 * animation and the mask are started with post, so they read laid-out sizes.
 */
package com.solnevik.qrcode.ui

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import camera.CameraManager
import camera.CaptureHandler
import camera.InactivityTimer
import com.google.zxing.Result
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solnevik.qrcode.R
import com.solnevik.qrcode.databinding.ActivityScanCodeBinding
import com.solnevik.qrcode.utils.DimenUtils
import com.solnevik.qrcode.utils.MaskDrawable
import com.solnevik.qrcode.utils.PermissionInterceptor
import com.solnevik.qrcode.utils.UriUtils
import java.util.concurrent.atomic.AtomicInteger

class ScanCodeActivity : AppCompatActivity() {
    companion object {
        /**
         * The camera path and the gallery path both use this extra key for the decoded text.
         */
        const val SCAN_RESULT_KEY = "SCAN_RESULT"
    }

    lateinit var binding: ActivityScanCodeBinding

    /**
     * Created in onCreate, notified on each decode result and shut down in onDestroy.
     */
    private var inactivityTimer: InactivityTimer? = null
    /**
     * Non-null only from a successful startCamera until the next onPause; other classes read it
     * through getCaptureHandler.
     */
    private var captureHandler: CaptureHandler? = null

    /**
     * The crop size is in camera-resolution pixels, not view pixels; the setters copy it into
     * CameraManager's shared fields.
     */
    private var cropWidth = 0
    private var cropHeight = 0
    /**
     * True from surfaceCreated until surfaceDestroyed. It lets onResume start the camera directly
     * instead of waiting for the surface callback.
     */
    private var surfaceInitialized = false  // 控制 SurfaceHolder 初始化
    private var flashOn = false  // 控制闪光灯
    private var scanAnimator: ValueAnimator? = null

    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                result.data?.data?.let {
                    try {
                        val content = UriUtils.decodeQrCode(this, it)
                        val resultIntent = Intent()
                        resultIntent.putExtra(SCAN_RESULT_KEY, content)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent)
        super.onCreate(savedInstanceState)
        binding = ActivityScanCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this, false)
            .apply {
                transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .titleBar(binding.rlTitleBar)
            }
            .init()

        // 初始化摄像头管理器
        CameraManager.init(application)
        // Starts false, so the first onResume registers the surface callback instead of opening
        // the camera with no surface; CameraManager.init above must run before startCamera calls
        // CameraManager.get().
        surfaceInitialized = false
        inactivityTimer = InactivityTimer(this)
        binding.ivLineScan.post { postLineAnimation() }  // 用 post 在布局完成后启动扫描线动画
        // flQrScan's bounds are zero until layout, so reading them is deferred with post.
        binding.flQrScan.post {
            applyMaskBackground()
        }
        // 事件绑定
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.ivGallery.setOnClickListener {
            onGalleryClick(it)
        }
        binding.ivFlash.setOnClickListener {
            onFlashClick(it)
        }
    }


    override fun finish() {
        super.finish()
        // This runs after super.finish, so the exit animation applies on every finish path: close,
        // camera result and gallery result.
        overridePendingTransition(
            com.solnevik.qrcode.R.anim.activity_bottom_silent,
            com.solnevik.qrcode.R.anim.activity_bottom_out
        )
    }

    override fun onPause() {
        super.onPause()
        // The handler is stopped and cleared before the driver closes, so startCamera builds a new
        // one on the next resume.
        captureHandler?.quitSynchronously()
        captureHandler = null
        CameraManager.get().closeDriver()
    }

    override fun onDestroy() {
        try {
            inactivityTimer?.shutdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pickImageLauncher.unregister()
        scanAnimator?.cancel()
        scanAnimator = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val surfaceHolder = binding.sfv.holder
        // If the surface already exists, its created callback will not fire again, so the camera
        // is started here.
        if (surfaceInitialized) {
            startCamera(surfaceHolder)
        } else {
            // 如果 SurfaceHolder 还未初始化，则添加 SurfaceHolder 初始化回调函数
            surfaceHolder.addCallback(object : SurfaceHolder.Callback {

                override fun surfaceCreated(holder: SurfaceHolder) {
                    if (!surfaceInitialized) {
                        surfaceInitialized = true
                        startCamera(holder)
                    }
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    surfaceInitialized = false
                }
            })
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    private fun startCamera(surfaceHolder: SurfaceHolder) {
        try {
            // 摄像头预览
            CameraManager.get().openDriver(surfaceHolder)
            val point = CameraManager.get().getCameraResolution()
            // The axes are swapped: the camera's y becomes the width and its x becomes the height.
            val width = AtomicInteger(point.y)
            val height = AtomicInteger(point.x)

            // 计算扫码区域的尺寸（300dp 转像素）
            val rectSize = DimenUtils.dp2px(this, 300f)

            // This scales the 300dp box from view pixels to camera pixels. Example: rectSize 900
            // (density 3) and camera point 1920x1080 give width 1080 and height 1920. With
            // rlParent at 1080x2340, cropWidth = 900*1080/1080 = 900 and cropHeight =
            // 900*1920/2340 = 738 after integer division.
            val cropWidth = rectSize * width.get() / binding.rlParent.width
            val cropHeight = rectSize * height.get() / binding.rlParent.height
            setCropWidth(cropWidth)
            setCropHeight(cropHeight)
        } catch (ignored: Exception) {
            // Any failure returns with no CaptureHandler, including an rlParent size of zero
            // dividing the values above, so nothing is decoded until the next resume.
            return
        }
        // 创建 CaptureHandler 对象
        if (captureHandler == null) {
            captureHandler = CaptureHandler(this)
        }
    }

    private fun setCropWidth(cropWidth: Int) {
        this.cropWidth = cropWidth
        // This is a shared field on CameraManager, so it is visible outside this activity.
        CameraManager.cropWidth = cropWidth
    }

    private fun setCropHeight(cropHeight: Int) {
        this.cropHeight = cropHeight
        CameraManager.cropHeight = cropHeight
    }

    // ====================== UI 交互相关函数 ========================

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onGalleryClick(v: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestStoragePermission(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            requestStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun onFlashClick(v: View) {
        // The state flips first, and then the light and the icon are made to match it.
        flashOn = !flashOn
        val cm = CameraManager.get()
        if (flashOn) {
            cm.openFlashLight()
            binding.ivFlash.setImageResource(R.drawable.ic_flash_on)
        } else {
            cm.closeFlashLight()
            binding.ivFlash.setImageResource(R.drawable.ic_flash_off)
        }
    }

    // ====================== 扫描结果处理 ============================

    fun getCaptureHandler(): Handler? {
        return captureHandler
    }

    /**
     * 处理二维码解码结果的回调方法
     */
    fun handleDecodeResult(
        result: Result
    ) {
        // The inactivity timer is notified before the result is delivered.
        inactivityTimer?.onActivity()
        // A null text becomes an empty string, so the caller always gets a non-null string extra.
        val resultString = result.text ?: ""
        val resultIntent = Intent()
        resultIntent.putExtra(SCAN_RESULT_KEY, resultString)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()

    }

    /**
     * These are fixed answers: never continuous, always auto-finish.
     */
    fun isContinuousScan(): Boolean {
        return false
    }

    fun isAutoFinish(): Boolean {
        return true
    }

    // ====================== 工具方法 ============================

    /**
     * 请求相册或存储权限，授权后打开相册选择图片
     */
    private fun requestStoragePermission(vararg permission: String) {
        XXPermissions.with(this)
            .permission(permission)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The picker opens only when every requested permission was granted.
                    if (all) {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*"
                        pickImageLauncher.launch(intent)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // When never is true, the user is sent to the permission settings screen,
                    // because the system will not show the request again.
                    if (never) {
                        XXPermissions.startPermissionActivity(this@ScanCodeActivity, permissions)
                    }
                }
            })
    }

    /**
     * 让扫描线循环向下移动的动画
     */
    private fun postLineAnimation() {
        val ivLineScan: ImageView = binding.ivLineScan
        animateScanLine(ivLineScan)
    }

    private fun animateScanLine(lineScan: ImageView) {
        val startY = lineScan.translationY
        // The line runs from its current offset to the parent's height, which is known here
        // because this runs after layout.
        val endY = (lineScan.parent as ViewGroup).height.toFloat()  // 移动到容器底部
        val animator = ValueAnimator.ofFloat(startY, endY)
        // Each 2-second cycle jumps back to the start and repeats until onDestroy cancels the
        // animation.
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { updateScanLinePosition(lineScan, it) }
        animator.duration = 2000 // 动画时长
        scanAnimator = animator
        animator.start()
    }

    private fun updateScanLinePosition(
        lineScan: ImageView,
        animation: ValueAnimator,
    ) {
        // The value is a Float because the animator was built with ofFloat.
        val currentY = animation.animatedValue as Float
        lineScan.translationY = currentY
    }

    private fun applyMaskBackground() {
        // 设置遮罩背景，使用一个半透明的黑色
        binding.flMask.background = MaskDrawable(
            ColorDrawable(Color.argb(153, 0, 0, 0)),
            binding.flQrScan.left,
            binding.flQrScan.top,
            binding.flQrScan.right,
            binding.flQrScan.bottom
        )
    }
}
