/*
 * Shows a loading dialog whose image animates only while the dialog is resumed. It runs the
 * caller's dismiss callback after each delayed dismissal.
 */
package com.solnevik.watcher.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.databinding.DialogLoadingBinding

class LoadingDialog(context: Context, private val dismiss: () -> Unit = {}) :
    BindingDialog<DialogLoadingBinding, LoadingDialog>(context) {

    override fun onCreated() {

    }

    override fun dismiss(delay: Long) {
        super.dismiss(delay)
        dismiss.invoke()
    }

    override fun onResume() {
        // The animation starts before super.onResume and stops before super.onPause, so it runs
        // only while the dialog is showing.
        binding.ivLoading.startAnimation()
        super.onResume()
    }

    override fun onPause() {
        binding.ivLoading.stopAnimation()
        super.onPause()
    }
}
