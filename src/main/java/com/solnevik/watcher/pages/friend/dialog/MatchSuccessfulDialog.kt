/*
 * Plays a success animation over the brand-coloured background and closes itself once that
 * animation reports its end. Nothing else in the dialog reacts to the user, so how long it stays
 * shown depends on how long the animation runs.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.animation.Animator
import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogMatchSuccessfulBinding

class MatchSuccessfulDialog(context: Context) :
    BindingDialog<DialogMatchSuccessfulBinding, MatchSuccessfulDialog>(context) {


    override var backgroundColor: Int = context.getColor(R.color.colorBrand)

    override var cancelable: Boolean? = true

    override fun initView() {
        binding.svgaSuccessful.apply { playAnimation() }.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Only the end callback acts; the start, cancel and repeat callbacks are empty, so an
            // animation that never reaches its end keeps the dialog shown.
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
