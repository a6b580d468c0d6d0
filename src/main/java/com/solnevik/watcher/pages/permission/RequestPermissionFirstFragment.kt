package com.solnevik.watcher.pages.permission

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieDrawable
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.base.BaseFragment
import com.solnevik.watcher.databinding.FragmentWatcherImportantTipsBinding
import com.solnevik.watcher.pages.permission.viewmodel.PermissionViewModel

/**
 * 权限申请引导页面
 */
class RequestPermissionFirstFragment : BaseFragment<FragmentWatcherImportantTipsBinding>() {


    private val viewModel: PermissionViewModel by activityViewModels()

    override fun initViews(view: View?) {
        super.initViews(view)
        binding?.lottieView?.setAnimation("lottie/permission_01/data.json")
        binding?.lottieView?.repeatCount = LottieDrawable.INFINITE

        // 检测到授权完成，关闭整个权限页面
        viewModel.finishPermissionLiveEvent.observe(viewLifecycleOwner) {
            // Finishes the host activity when the granted type matches this page's type or when
            // every permission is granted. Any other type is ignored.
            if (it == type || it == PermissionType.ALL_PERMISSION) {
                requireActivity().finish()
                return@observe
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        try {
            // A missing argument falls back to type 3. The type stays -1 only if reading the
            // arguments throws.
            type = arguments?.getInt("data", 3) ?: 3
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.fromBackgroundLiveData.observe(this){
            // 从二级页面回来了， 跳转三级页面
            RequestPermissionThirdActivity.start(activity, it.type)
        }
    }

    override fun doClickEvent() {
        binding?.viewClickArea?.setDebouncedClick {
            RequestPermissionSecondActivity.start(activity, type)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = RequestPermissionFirstFragment().apply {
            var bundle = Bundle()
            bundle.putInt("data", type)
            arguments = bundle
        }
    }

    /**
     * Holds -1 until initViewModel reads the argument. The click area passes this value on to the
     * second activity.
     */
    private var type = -1
}
