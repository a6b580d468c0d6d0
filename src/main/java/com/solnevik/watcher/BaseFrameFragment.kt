/*
 * Fragment counterpart of the activity base: a lazy LoadingDialog behind showLoading and
 * dismissLoading, and onViewReady forwarded to onFragmentCreated, which does nothing unless
 * overridden.
 */
package com.solnevik.watcher

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.mc.fastkit.ui.BaseVBFragment
import com.solnevik.watcher.pages.common.LoadingDialog

/**
 * 封装通用处理,如loadingDialog
 */
abstract class BaseFrameFragment<T : ViewBinding> : BaseVBFragment<T>() {

    /**
     * 用于等待页面
     */
    val loadingDialog by lazy {
        // requireContext throws when the fragment is detached, so the first show or dismiss must
        // happen while it is attached.
        LoadingDialog(requireContext())
    }

    open fun showLoading(dismissOnBackPress: Boolean = false, dismissOnTouchOutside: Boolean = false) {
        loadingDialog.setDismissOnBackPressed(dismissOnBackPress).setDismissOnTouchOutside(dismissOnTouchOutside).show("commonLoadingFg")
    }

    open fun dismissLoading() {
        loadingDialog.dismiss()
    }

    open fun onFragmentCreated(savedInstanceState: Bundle?) = Unit

    override fun onViewReady(savedInstanceState: Bundle?) = onFragmentCreated(savedInstanceState)
}
