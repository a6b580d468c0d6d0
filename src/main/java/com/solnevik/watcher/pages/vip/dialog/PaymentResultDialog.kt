/*
 * Plays the animation named by fileName as soon as the dialog is created, and dismisses the dialog
 * when that animation ends; the start, cancel and repeat callbacks do nothing.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.animation.Animator
import android.content.Context
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogPaymentResultBinding

class PaymentResultDialog(
    context: Context,
    private val fileName: String,
) : BaseFrameDialog<DialogPaymentResultBinding, PaymentResultDialog>(
    context
) {
    override fun onCreated() {
        binding.animateView.setAnimation(fileName)
        binding.animateView.playAnimation()
        binding.animateView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Reaching the end is the only path in this class that closes the dialog.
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
