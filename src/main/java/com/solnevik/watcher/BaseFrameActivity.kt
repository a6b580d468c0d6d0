/*
 * Base for binding-backed screens: onCreate runs the superclass setup, then the subclass's
 * initContent, then initImmersionBar, so the content exists before the bars are styled. One lazily
 * built LoadingDialog backs showLoading and dismissLoading.
 */
package com.solnevik.watcher

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ktx.immersionBar
import com.mc.fastkit.ui.BaseVBActivity
import com.solnevik.watcher.pages.common.LoadingDialog

/**
 * 封装通用处理,如loadingDialog 沉浸式效果
 */
abstract class BaseFrameActivity<T : ViewBinding> : BaseVBActivity<T>() {

    /**
     * 用于等待页面
     */
    val loadingDialog by lazy {
        // Built on first access only, with the activity as context; every later show or dismiss
        // reuses this one instance.
        LoadingDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent(savedInstanceState)
        initImmersionBar()
    }

    /**
     * 初始化布局,建议必须由子类重写此方法
     */
    abstract fun initContent(savedInstanceState: Bundle?)

    /**
     * 沉浸式效果
     */
    open fun initImmersionBar() {
        immersionBar {
            transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true).transparentNavigationBar()
        }
    }

    open fun showLoading(dismissOnBackPress: Boolean = false, dismissOnTouchOutside: Boolean = false) {
        // Both flags default to false, so the wait dialog ignores back presses and outside taps
        // unless a caller opts in.
        loadingDialog.setDismissOnBackPressed(dismissOnBackPress).setDismissOnTouchOutside(dismissOnTouchOutside).show("commonLoading")
    }

    open fun dismissLoading() {
        loadingDialog.dismiss()
    }
}
