/*
 * Shows a dialog on a transparent background that dismisses itself when the svgaSuccessful
 * animation ends. Back press and outside touch can cancel it, and it keeps the screen on while
 * shown.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.animation.Animator
import android.content.Context
import androidx.core.content.ContextCompat
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAgreeAddBinding

/**
 * Description: 同意添加好友
 *
 */
class AgreeAddDialog(context: Context) :
    BindingDialog<DialogAgreeAddBinding, AgreeAddDialog>(context) {
    override var cancelable: Boolean? = true
    override var touchOutsideCancelable: Boolean? = true
    override var keepScreenOn: Boolean? = true
    override var backgroundColor: Int = ContextCompat.getColor(context, R.color.transparent)
    override fun initView() {
        // Only onAnimationEnd does anything, so a cancelled animation leaves the dialog on screen
        // until the user closes it.
        binding.svgaSuccessful.addAnimatorListener(object : Animator.AnimatorListener {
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
