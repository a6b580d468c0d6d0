/*
 * Shows a loading dialog that back and outside touches cannot dismiss. Three seconds after
 * creation it grows its root view from a small square to a wider box over 150 ms, then reveals a
 * lock or unlock message chosen by mode. The back key closes the dialog and finishes the host
 * activity, and the loading view's animation pauses and resumes with the dialog.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPx2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogLockLoadingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mode 为 0 时显示锁机提示，否则显示解锁提示
 */
@SuppressLint("SetTextI18n")
class LockLoadingDialog(context: Context, private val mode: Int = 0) :
    BaseFrameDialog<DialogLockLoadingBinding, LockLoadingDialog>(context) {

    override var isDismissOnBackPressed: Boolean = false
    override var isDismissOnTouchOutside: Boolean = false


    private val startWidth = 100.spToPx2
    private val startHeight = 100.spToPx2

    private val endWidth = 210.spToPx2
    private val endHeight = 132.spToPx2

    /**
     * Returning true marks the back press as handled; the dialog is dismissed and, if the context
     * resolves to an activity, that activity is finished too.
     */
    override fun onBackPressed() = true.apply {
        this@LockLoadingDialog.dismissDelayed()
        context.getActivity()?.finish()
    }

    /**
     * 弹窗创建后延迟3秒，展开弹窗并显示提示文字
     */
    override fun onCreated() {
        // Running in lifecycleScope ties the 3 s wait and the resize to that lifecycle, so they
        // stop if it ends first.
        lifecycleScope.launch {
            delay(3000)
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    updateLayout(it)
                }
                duration = 150
                interpolator = AccelerateDecelerateInterpolator()
                // The text appears only after the root has reached its full size.
                doOnEnd {
                    binding.tvText.show()
                    if (mode == 0) {
                        binding.tvText.text = "正在发送锁机信号，需等待一小会"
                    } else {
                        binding.tvText.text = "正在发送解锁信号，需等待一小会"
                    }
                }
            }

            animator.start()
        }
    }

    private fun updateLayout(animator: ValueAnimator) {
        val fraction = animator.animatedValue as Float
        // 计算当前尺寸
        val currentWidth = startWidth + (endWidth - startWidth) * fraction
        val currentHeight = startHeight + (endHeight - startHeight) * fraction

        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout on every frame; a fraction of 0.5 gives sizes halfway between the start and end
        // values.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            width = currentWidth.toInt()
            height = currentHeight.toInt()
        }
    }

    override fun onPause() {
        binding.ivLoading.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        binding.ivLoading.startAnimation()
        super.onResume()
    }
}
