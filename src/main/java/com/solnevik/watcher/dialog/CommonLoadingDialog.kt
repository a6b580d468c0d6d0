/*
 * Full-screen, non-cancelable wait screen shown as a DialogFragment that plays an SVGA animation.
 * onCreateView inflates the layout, and onViewCreated blocks cancelling, stretches a transparent
 * window over the screen and looks up the animation view. onResume and onPause then start and
 * pause that animation as the dialog gains and loses the foreground. An optional dismiss callback
 * can be stored through setOnDismiss.
 */
package com.solnevik.watcher.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.solnevik.watcher.R

/**
 * 通用等待页面
 */
class CommonLoadingDialog : DialogFragment() {
    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismiss(onDismiss: (() -> Unit)?): CommonLoadingDialog {
        onDismissListener = onDismiss
        return this
    }

    /**
     * Assigned in onViewCreated, which runs before onResume and onPause, so both hooks find it
     * set.
     */
    private lateinit var loadingView: SVGAImageView

    fun showDialog(manager: FragmentManager) {
        // The tag is always the class's simple name, so every instance is added under the same
        // tag.
        show(manager, CommonLoadingDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_common_loading, container, false)
    }

    override fun onPause() {
        loadingView.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        loadingView.startAnimation()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // 设置对话框的宽高和 gravity
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) // 设置对话框大小
                setGravity(Gravity.CENTER) // 设置对话框位置
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

        // 初始化 loadingView
        loadingView = view.requireViewById<SVGAImageView>(R.id.iv_loading)
    }
}
