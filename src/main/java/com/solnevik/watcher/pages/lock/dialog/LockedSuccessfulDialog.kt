/*
 * Shows a Lottie success animation over a transparent background, gives one short vibration once
 * playback passes 500 ms, and dismisses itself when the animation ends.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import androidx.core.content.ContextCompat
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogLockedSuccessfulBinding
import com.solnevik.watcher.ext.vibrateShort

class LockedSuccessfulDialog(context: Context) :
    BindingDialog<DialogLockedSuccessfulBinding, LockedSuccessfulDialog>(context) {

    override var isImmersiveNavigationBar: Boolean = true
    override var isStatusBarLight: Boolean? = true
    override var bgColor: Int = ContextCompat.getColor(context, R.color.transparent)

    /**
     * Limits the vibration to one per playback; onAnimationStart clears it so a replay vibrates
     * again.
     */
    private var hasVibrated = false


    fun onLottieUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // animatedValue is scaled by duration to get elapsed ms, e.g. 0.25 of a 2000 ms animation
        // gives 500 and triggers the vibration.
        val progress = value * animator.duration
        val elapsedMs = progress.toLong()
        // Vibrates once, on the first frame at or past 500 ms.
        if (elapsedMs >= 500L && !hasVibrated) {
            hasVibrated = true
            context.vibrateShort()
        }
    }

    override fun onCreated() {
        binding.lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                hasVibrated = false
            }

            override fun onAnimationEnd(animation: Animator) {
                // Closing on end means the dialog needs no user action to go away.
                this@LockedSuccessfulDialog.dismissDelayed()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        binding.lottieAnimation.addAnimatorUpdateListener { animator ->
            onLottieUpdate(animator)
        }
    }
}
