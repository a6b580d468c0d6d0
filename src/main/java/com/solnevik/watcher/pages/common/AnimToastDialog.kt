/*
 * Shows a dialog that plays the animation named by fileName as soon as it is created and dismisses
 * itself when that animation ends. Back press and outside touch can cancel it, and it keeps the
 * screen on while shown.
 */
package com.solnevik.watcher.pages.common

import android.animation.Animator
import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.databinding.DialogAnimToastBinding

/**
 * Description: 动画吐司
 *
 */
class AnimToastDialog(context: Context, val fileName: String) :
    BindingDialog<DialogAnimToastBinding, AnimToastDialog>(context) {
    override var cancelable: Boolean? = true
    override var touchOutsideCancelable: Boolean? = true
    override var keepScreenOn: Boolean? = true

    override fun onCreated() {
        binding.animateView.run {
            setAnimation(fileName)
            playAnimation()
            // Only the end callback acts; a cancelled animation leaves the dialog open.
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
    }
}
