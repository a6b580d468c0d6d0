package com.solnevik.watcher.pages.permission

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieDrawable
import com.solnevik.watcher.base.BaseFragment
import com.solnevik.watcher.databinding.FragmentWatcherRequestPermissionBinding
import com.solnevik.watcher.pages.permission.viewmodel.PermissionViewModel

class RequestPermissionSecondFragment : BaseFragment<FragmentWatcherRequestPermissionBinding>() {

    private val viewModel: PermissionViewModel by activityViewModels()

    override fun initViewModel() {
        super.initViewModel()
        // The type is read before the when, so the animation and tip text follow it. Unlisted
        // types keep the layout defaults and only get the repeat count.
        type = arguments?.getInt("data", 3) ?: 3
        when (type) {
            PermissionType.NOTIFICATION_PERMISSION -> {
                binding?.lottieView?.setAnimation("lottie/permission_01/data.json")
                binding?.convertTips?.text = "请允许悬浮窗权限"
                binding?.lottieView?.setImageAssetsFolder("")
            }

            PermissionType.FOREGROUND_PERMISSION -> {
                binding?.lottieView?.setAnimation("lottie/permission_03/data.json")
                // Below Android 14, the permission_03 animation takes its images from
                // lottie/permission_02. From Android 14 on, no image folder is set for it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    binding?.lottieView?.setImageAssetsFolder("lottie/permission_02")
                }
                binding?.convertTips?.text = "请允许后台弹出界面权限"
            }

            PermissionType.SMS_PERMISSION -> {
                binding?.lottieView?.setAnimation("lottie/permission_02/data.json")
                binding?.lottieView?.setImageAssetsFolder("lottie/permission_02/images")
                binding?.convertTips?.text = "请允许短信相关权限"
            }
        }
        binding?.lottieView?.repeatCount = LottieDrawable.INFINITE

        // Uses the same finish rule as the first page: this page's type or ALL_PERMISSION closes
        // the activity.
        viewModel.finishPermissionLiveEvent.observe(viewLifecycleOwner) {
            if (it == type || it == PermissionType.ALL_PERMISSION) {
                requireActivity().finish()
                return@observe
            }
        }

        viewModel.fromBackgroundLiveData.observe(viewLifecycleOwner) {
            // Back from the settings: the third page opens.
            RequestPermissionThirdActivity.start(activity, it.type)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = RequestPermissionSecondFragment().apply {
            val bundle = Bundle()
            bundle.putInt("data", type)
            arguments = bundle
        }
    }

    /**
     * Holds -1 until initViewModel reads the argument.
     */
    private var type = -1
}
