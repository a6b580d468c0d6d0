package com.solnevik.watcher

import androidx.viewbinding.ViewBinding
import com.mc.fastkit.ui.BaseVBFragment
import com.solnevik.watcher.dialog.LoadingDialog

/**
 * 封装通用处理,如loadingDialog
 */
abstract class BaseFrameFragment<T : ViewBinding> : BaseVBFragment<T>() {

    /**
     * 用于等待页面
     */
    val loadingDialog by lazy {
        // Built lazily from fragmentContext on first use.
        LoadingDialog(fragmentContext)
    }

    open fun showLoading(dismissOnBackPress: Boolean = false, dismissOnTouchOutside: Boolean = false) {
        // The defaults keep the dialog open on back press and outside taps. The tag differs from
        // the activity's one.
        loadingDialog.dismissOnBackPress(dismissOnBackPress).dismissOnTouchOutside(dismissOnTouchOutside).show("commonLoadingFg")
    }

    open fun dismissLoading() {
        loadingDialog.dismiss()
    }
}
