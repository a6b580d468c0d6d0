/*
 * Runs a watermark camera screen with date, time and address overlays on top of CameraHelper
 * previews. Camera permission is asked once per stored flag, and after that the camera is bound on
 * each resume where permission is already granted. The front preview is shown only where
 * concurrent cameras are supported. The shutter passes CameraHelper's captured images through
 * orderImagePair to get a back and front pair, then opens ImagePreviewActivity with the time text.
 * cameraHelper is created in bindCamera and unbound in onStop, so click handlers check it for null
 * before use.
 */
package com.solnevik.watcher.pages.camera

import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.camera.view.PreviewView
import app.change.EventReporter
import app.util.DateUtils2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.getDateText
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.underline
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.camera.ImageData
import com.solnevik.watcher.databinding.FragmentCameraBinding
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.pages.permission.RequestPermissionFirstActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.widget.camera.CameraHelper
import java.util.Date
import com.drake.spannable.replaceSpan

class CameraFragment : BaseFrameFragment<FragmentCameraBinding>() {

    /**
     * Stays null until bindCamera runs after permission is granted, and each bindCamera call
     * replaces it with a new instance.
     */
    private var cameraHelper: CameraHelper? = null
    private var useFrontCamera = false
    private var flashOn = false
    /**
     * Set on each resume and passed to the preview, so the photo carries the time shown on screen
     * rather than the moment of capture.
     */
    private var timeText: String = ""

    override fun onFirstResume() {
        EventReporter.trackScreen("水印拍照")
    }

    /**
     * Returns (back, front), judged only by the first image's mirrorImage flag: in front mode a
     * mirrored first image stays first, and in back mode it moves second. For example, back mode
     * with [A(mirrored), B] gives (B, A). One image gives (image, null), and zero or more than two
     * give (null, null).
     */
    fun orderImagePair(
        images: List<ImageData>
    ): Pair<ImageData?, ImageData?> = when (images.size) {

        1 -> Pair(images[0], null)

        2 -> {
            val firstImage = images[0]
            val secondImage = images[1]

            if (useFrontCamera) {
                if (firstImage.mirrorImage) Pair(first = firstImage, second = secondImage)
                else                     Pair(first = secondImage, second = firstImage)
            }else {
                if (firstImage.mirrorImage) Pair(first = secondImage, second = firstImage)
                else                     Pair(first = firstImage, second = secondImage)
            }
        }

        else -> Pair<ImageData?, ImageData?>(null, null)
    }

    /**
     * The interceptor shows the take-photo description with the request, and a grant binds the
     * camera right away.
     */
    fun requestCameraPermission() {
        XXPermissions.with(this@CameraFragment)
            .permission(Permission.CAMERA)
            .interceptor(PermissionDescriptionInterceptor(hostContext.getString(R.string.permission_take_photo_desc)))
            .request(object :OnPermissionCallback{
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                bindCamera()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                // With doNotAskAgain the system dialog will not appear again, so the app
                // permission settings page is the only route left, and its result either binds or
                // hides the camera.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(
                        hostActivity,
                        Permission.CAMERA,
                        object : OnPermissionPageCallback{
                            override fun onGranted() {
                                bindCamera()
                            }

                            override fun onDenied() {
                                setCameraVisible(visible = false)
                            }

                        })
                } else {
                    setCameraVisible(visible = false)
                }
            }

        })
    }

    /**
     * Underlines the click_to_get text wherever it appears inside the longer unknown-address
     * string, marking it as the tappable part.
     */
    fun showUnknownAddress() {
        val unknownAddress = getString(R.string.unknown_address_click_get);

        binding.tvAddress.text = unknownAddress.replaceSpan(
            getString(R.string.click_to_get)
        ) {
            SpannedString(getString(R.string.click_to_get)).underline()
        }
    }

    /**
     * The camera area and the no-permission layout are kept mutually exclusive, so exactly one of
     * them is visible.
     */
    fun setCameraVisible(visible: Boolean) {
        if (visible) {
            binding.rlCamera.visibility = View.VISIBLE
            binding.llNoPermission.visibility = View.GONE
        } else {
            binding.rlCamera.visibility = View.GONE
            binding.llNoPermission.visibility = View.VISIBLE
        }
    }

    private fun bindCamera() {
        setCameraVisible(visible = true)
        cameraHelper = CameraHelper(lifecycle)

        // When this is false the front preview views are left untouched, so only the back preview
        // appears.
        val concurrent = cameraHelper!!.isConcurrentCameraSupported(hostContext)
        if (concurrent) {
            binding.cvFront.visibility = View.VISIBLE
            binding.flSurfaceViewFontBg.visibility = View.VISIBLE
        }
        cameraHelper?.bindCameras(
            context = requireActivity(),
            primaryPreviewView = binding.surfaceViewBack,
            secondaryPreviewView = binding.surfaceViewFront,
            isFront = useFrontCamera,
            isConcurrent = concurrent
        )
    }

    /**
     * The clock text is refreshed on every resume, so returning to the screen updates the
     * displayed time.
     */
    override fun onResume() {
        super.onResume()
        timeText = DateUtils2.formatNow("HH:mm");
        binding.tvTime.text = timeText
        // Only the first resume ever triggers a request, so later resumes never re-prompt after a
        // denial; tvToSettings is then the way to ask again.
        if (!CacheUtils.isRequestedCameraPermission) {
            CacheUtils.isRequestedCameraPermission = true
            requestCameraPermission()
        } else if (XXPermissions.isGranted(hostContext, Permission.CAMERA)) {
            bindCamera();
        }

    }

    /**
     * Unbinding here pairs with the rebind in onResume, which frees the cameras while the screen
     * is not visible.
     */
    override fun onStop() {
        super.onStop()
        cameraHelper?.unbindAll2(hostContext)
    }

    override fun initView(savedInstanceState: Bundle?) {


        binding.tvDate.text = DateUtils2.formatNow("yyyy-MM-dd")
        binding.tvWeek.text = Date().getDateText()
        // COMPATIBLE makes the front PreviewView use a TextureView, which can be layered inside
        // other views.
        binding.surfaceViewFront.implementationMode =
            PreviewView.ImplementationMode.COMPATIBLE

        showUnknownAddress()

        binding.ivBack.setDebouncedClick {
            hostActivity.finish()
        }

        binding.ivCameraShutter.setDebouncedClick {
            // The shutter does nothing until bindCamera has created a helper.
            val helper = cameraHelper ?: return@setDebouncedClick

            EventReporter.trackEvent("确认拍照")
            // The current flashOn state is read at capture time, and the returned images are
            // sorted into back and front before the preview opens.
            helper.takePhoto(requireActivity(), flashOn) { images ->
                val (back, front) = orderImagePair(images)
                ImagePreviewActivity.start(hostContext, back, front,timeText)
            }
        }

        binding.tvToSettings.setDebouncedClick {
            requestCameraPermission()
        }

        binding.ivCameraSwitch.setDebouncedClick {
            EventReporter.trackEvent("切换镜头")
            val helper = cameraHelper?: return@setDebouncedClick
            // The flag is flipped before rebinding, and the onError handler retries once with the
            // same flag but without its own error handler, so errors cannot trigger an endless
            // retry.
            useFrontCamera = !useFrontCamera
            helper.bindCameras(
                requireActivity(),
                binding.surfaceViewBack,
                binding.surfaceViewFront,
                useFrontCamera,
                onError = {
                    helper.bindCameras(
                        requireActivity(),
                        binding.surfaceViewBack,
                        binding.surfaceViewFront,
                        useFrontCamera
                    )
                }
            )
        }

        binding.ivCameraFlash.setDebouncedClick {
            // Only the icon and the stored state change here; the flash takes effect on the next
            // shutter press.
            flashOn = !flashOn
            val res = if (flashOn) R.drawable.ic_camera_flash_on
            else       R.drawable.ic_camera_flash_off
            binding.ivCameraFlash.setImageResource(res)
        }
        binding.watermarkLayout.setDebouncedClick {
             // With location already granted the tap is ignored; otherwise it opens the permission
             // screen.
             if (PermissionCheckUtils.isCoarseFineLocationGranted()) {
                return@setDebouncedClick
            }else {
                RequestPermissionFirstActivity.start(
                    hostContext,
                    0
                )
                return@setDebouncedClick
            }
        }
    }

    override fun onAfterInit() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and a null
        // or empty address brings back the underlined prompt.
        LocationTracker.getInstance().locationLiveData.observe(viewLifecycleOwner){
            val address = it.address?.addressStr;
            if (address.isNullOrEmpty()) {
                showUnknownAddress()
            }else {
                binding.tvAddress.text = address
            }
        }
    }

}
