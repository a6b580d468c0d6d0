package com.solnevik.watcher.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.mc.fastkit.ui.BaseVBFragment
import com.solnevik.watcher.pages.common.LoadingDialog

abstract class BaseFrameFragment<VB : ViewBinding> : BaseVBFragment<VB>() {

    val hostContext: Context get() = context
    val hostActivity: FragmentActivity get() = activity
    val mContext: Context get() = context
    val mBinding: VB get() = binding

    val loadingDialog: LoadingDialog by lazy { LoadingDialog(context, 0L) }

    private var firstResume = true

    open fun initView(savedInstanceState: Bundle?) = bindView(savedInstanceState)
    open fun bindView(savedInstanceState: Bundle?) = Unit
    open fun observeData() = Unit
    open fun onAfterInit() = Unit
    open fun onFirstResume() = Unit

    override fun onViewReady(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        observeData()
        onAfterInit()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            onFirstResume()
        }
    }

    open fun showLoading(canceledOnBackPressed: Boolean = false, canceledOnTouchOutside: Boolean = false) {
        loadingDialog.setDismissOnBackPressed(canceledOnBackPressed)
            .setDismissOnTouchOutside(canceledOnTouchOutside).show("commonLoadingFragment")
    }

    open fun dismissLoading() {
        loadingDialog.dismiss()
    }
}
