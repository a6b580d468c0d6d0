/*
 * Shows a match-success dialog whose SVGA animation closes the dialog when playback finishes; the
 * pause, repeat and step callbacks do nothing.
 */
package com.solnevik.watcher.dialog.friend

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.opensource.svgaplayer.SVGACallback
import com.solnevik.watcher.databinding.DialogMatchSuccessfulBinding

class MatchSuccessfulDialog(
    context: Context
) : BindingDialog<DialogMatchSuccessfulBinding, MatchSuccessfulDialog>(context) {

    /**
     * The bar colour is read from the common module's brand colour when the dialog is constructed.
     */
    override var navigationBarColor: Int = context.getColor(com.solnevik.common.R.color.colorBrand)

    override fun initView() {
        binding.svgaSuccessful.setCallback(object : SVGACallback {
            // Finishing the animation is what dismisses the dialog here.
            override fun onFinished() {
                dismiss()
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        })
    }

}
