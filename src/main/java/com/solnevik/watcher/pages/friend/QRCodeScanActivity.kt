/*
 * QR scanning screen built on BarcodeCameraScanActivity. Camera frames go through a QR-only
 * analyzer, and the first decoded text is returned and the activity finishes. The gallery path
 * runs permission request, image picker, downsampled decode on the IO dispatcher, then CodeUtils
 * parsing, and returns its result under a different extra key. Frame analysis is switched off in
 * onPause and on in onResume. initUI posts the scan-line animation and the mask cutout until after
 * layout, and keeps the animator so onDestroy can cancel it.
 */
package com.solnevik.watcher.pages.friend

import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.king.zxing.util.CodeUtils
import com.google.zxing.Result
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.king.camera.scan.CameraScan
import com.king.zxing.BarcodeCameraScanActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.utils.HoleMaskDrawable
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.king.zxing.analyze.QRCodeAnalyzer

/**
 * 二维码扫描页
 *
 * 功能：
 * - 相机预览与二维码扫描（BarcodeCameraScanActivity）
 * - 扫描框动画（扫描线上下移动）
 * - 蒙层镂空效果（中间透明区域实现扫描框）
 * - 相册选择图片解析二维码
 * - 自定义权限描述（PermissionDescriptionInterceptor）
 * - 手电筒控制
 * - 结果返回：Intent 方式传递扫描结果
 *
 * 相册解析结果通过 intent extra: SCAN_RESULT 返回
 */

class QRCodeScanActivity : BarcodeCameraScanActivity() {

    companion object {
        /**
         * Gallery results use this key. Camera results go back under CameraScan.SCAN_RESULT instead, so
         * callers must check both keys.
         */
        const val EXTRA_SCAN_RESULT = "SCAN_RESULT"
    }

    /**
     * Stored only so onDestroy can stop the infinite animation.
     */
    private var scanLineAnimator: ValueAnimator? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                lifecycleScope.launch {
                    try {
                        val bitmap = withContext(Dispatchers.IO) {
                            decodeSampledBitmapFromUri(uri, 800, 800)
                        }
                        // A null bitmap (stream could not be opened or decoded) sends nothing and
                        // the page stays open. A non-null bitmap always ends in sendResult, even
                        // when parseQRCode yields null.
                        bitmap?.let {
                            val qrCode = CodeUtils.parseQRCode(it)
                            // Recycled right after parsing because nothing else holds the bitmap.
                            it.recycle()

                            withContext(Dispatchers.Main) {
                                sendResult(qrCode)
                            }
                        }
                    } catch (e: Exception) {
                        // Decode or parse failures are only printed, and the scanner keeps
                        // running.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis is stopped first so frames arriving before finish completes do not call back a
        // second time.
        cameraScan.setAnalyzeImage(false)
        val intent = Intent()
        // Camera results are returned under CameraScan.SCAN_RESULT, not EXTRA_SCAN_RESULT.
        intent.putExtra(CameraScan.SCAN_RESULT, result.result.text)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        cameraScan.setAnalyzeImage(false)
    }

    override fun onResume() {
        super.onResume()
        cameraScan.setAnalyzeImage(true)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the infinite animator stops updating the scan line
        // view.
        scanLineAnimator?.cancel()
        scanLineAnimator = null
        super.onDestroy()
    }

    /**
     * 创建二维码分析器
     */
    override fun createAnalyzer(): Analyzer<Result> {
        // Decoding uses QR hints only and scans the area set by ratio 1.0 with no vertical offset
        // rather than the full frame. Luminance-inverted codes and codes in vertical orientation
        // are also accepted.
        val config = DecodeConfig()
        config
            .setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(false)
            .setAreaRectRatio(1.0f)
            .setAreaRectVerticalOffset(0)
            .setSupportLuminanceInvert(true)
            .setSupportVerticalCode(true)
        return QRCodeAnalyzer(config)
    }

    /**
     * 定义扫描界面布局文件
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_qr_code_scan
    }

    /**
     * CameraScan 配置
     */
    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // The beep is set after the base configuration so it is not overridden by it.
        cameraScan.setPlayBeep(true)
    }

    /**
     * 初始化 UI
     *
     * 包含：
     * - ImmersionBar 状态栏适配
     * - 扫描线动画（上下移动循环）
     * - 蒙层镂空效果（中间透明区域）
     * - 工具按钮事件绑定（关闭、手电筒、相册）
     */
    override fun initUI() {
        // ImmersionBar 状态栏适配
        val immersionBar = ImmersionBar.with(this, false)
        // titleBar(R.id.rl_title_bar) moves the title bar clear of the now transparent status bar.
        immersionBar.transparentStatusBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).titleBar(R.id.rl_title_bar)
        immersionBar.init()

        // 1. 扫描线动画 — 从当前位置移动到父布局底部，循环
        findViewById<ImageView>(R.id.iv_line_scan).let { scanLine ->
            scanLine.post {
                // Posted so the parent has been laid out; otherwise its height would still be zero
                // and the line would not move.
                startScanLineAnimation(scanLine)
            }
        }

        // 2. 蒙层镂空效果 — 中间透明显示相机画面
        findViewById<FrameLayout>(R.id.fl_qr_scan).let { qrViewContainer ->
            qrViewContainer.post {
                // Posted for the same reason: the container's bounds are only valid after layout.
                applyMaskCutout(qrViewContainer)
            }
        }
        findViewById<View>(R.id.iv_close).setDebouncedClick {
            finish()
        }
        findViewById<View>(R.id.iv_gallery).setDebouncedClick {
            // 从相册选择二维码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33, image access uses READ_MEDIA_IMAGES; older releases fall back to
                // READ_EXTERNAL_STORAGE.
                requestStoragePermission("android.permission.READ_MEDIA_IMAGES")
            } else {
                requestStoragePermission("android.permission.READ_EXTERNAL_STORAGE")
            }
        }
        findViewById<ImageView>(R.id.iv_flash).let { ivFlash ->
            ivFlash.setDebouncedClick {
                toggleTorchState()
                // The icon is chosen by reading the torch state after the toggle, so it follows
                // the actual camera state.
                if (cameraScan.isTorchEnabled) {
                    ivFlash.setImageResource(R.drawable.ic_flash_on)
                } else {
                    ivFlash.setImageResource(R.drawable.ic_flash_off)
                }
            }
        }

        super.initUI()
    }

    /**
     * 请求存储权限并打开相册
     * 使用 XXPermissions + PermissionDescriptionInterceptor 弹出自定义权限描述
     */
    private fun requestStoragePermission(vararg permissions: String) {
        XXPermissions.with(this)
            .permission(permissions)
            .interceptor(PermissionDescriptionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(grantedList: MutableList<String>, allGranted: Boolean) {
                    // A partial grant does nothing; the picker opens only when every requested
                    // permission is granted.
                    if (!allGranted) return
                    // 打开相册选择图片
                    val pickIntent = Intent(Intent.ACTION_PICK)
                    pickIntent.type = "image/*"
                    pickImageLauncher.launch(pickIntent)
                }

                override fun onDenied(deniedList: MutableList<String>, doNotAskAgain: Boolean) {
                    // When the user chose not to be asked again, the app's permission settings
                    // screen is opened for the denied permissions.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@QRCodeScanActivity, deniedList)
                    }
                }
            })
    }

    /**
     * 从 URI 按采样率解码 Bitmap
     */
    private fun decodeSampledBitmapFromUri(uri: Uri, reqWidth: Int, reqHeight: Int): Bitmap? {
        // Two passes: the first reads only the dimensions, the second decodes pixels at the
        // computed sample size. The stream is opened twice because the first pass consumes it.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        contentResolver.openInputStream(uri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return contentResolver.openInputStream(uri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
    }

    /**
     * 计算采样率：按 2 的倍数缩小，直到宽高的一半不再同时超过目标尺寸
     */
    private fun calculateSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // For a 3000×4000 image with an 800×800 request, the halves are 1500 and 2000. The factor
        // goes from 1 to 2, then stops at 2 because 1500/2 = 750 < 800, giving a 1500×2000 bitmap.
        // Both sides stay at or above the request, and an image within 800×800 keeps a factor of
        // 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 返回扫描结果
     * - 通过 Intent extra SCAN_RESULT 传递结果
     * - 调用 setResult(RESULT_OK) 后 finish
     */
    private fun sendResult(result: String?) {
        val intent = Intent()
        // The extra is put even when result is null, and RESULT_OK is still returned.
        intent.putExtra(EXTRA_SCAN_RESULT, result)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 扫描线动画 — 从上到下循环移动
     * - ValueAnimator 从当前位置移动到父布局底部
     * - RESTART 模式 + INFINITE 循环
     * - 持续时间 2 秒完成一轮移动
     */
    private fun startScanLineAnimation(scanLine: ImageView) {
        // The end point is the parent height, measured once when the animation starts; later size
        // changes are not picked up. RESTART makes the line jump back to its starting offset on
        // each cycle.
        val endY = (scanLine.parent as ViewGroup).height.toFloat()
        val animator = ValueAnimator.ofFloat(scanLine.translationY, endY).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                val y = animation.animatedValue as Float
                scanLine.translationY = y
            }
            duration = 2000
        }
        scanLineAnimator = animator
        animator.start()
    }

    /**
     * 蒙层镂空效果
     * - 使用 ColorDrawable 设置蒙层背景色
     * - 镂空区域与 fl_qr_scan 扫描框对齐
     * - 实现"中间透明、四周蒙层"的扫描体验
     */
    private fun applyMaskCutout(qrScanView: View) {
        val maskView = findViewById<FrameLayout>(R.id.fl_mask)
        val maskColor = Color.argb(0x99, 0x00, 0x00, 0x00) // 60% 不透明度的黑色
        val maskDrawable = ColorDrawable(maskColor)
        // The container's left/top/right/bottom are in its parent's coordinates. The hole lines up
        // only if fl_mask draws from that same origin.
        maskView.background = HoleMaskDrawable(
            maskDrawable,
            qrScanView.left,
            qrScanView.top,
            qrScanView.right,
            qrScanView.bottom
        )
    }
}
