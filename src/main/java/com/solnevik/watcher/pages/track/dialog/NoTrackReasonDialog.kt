/*
 * Shows why no track is available, with a single OK button that only closes the dialog.
 */
package com.solnevik.watcher.pages.track.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogNoTrackReasonBinding
import com.solnevik.watcher.ext.debounceClick

// 无轨迹原因弹窗
class NoTrackReasonDialog(
    context: Context,
) : BindingDialog<DialogNoTrackReasonBinding, NoTrackReasonDialog>(context) {
    /**
     * A white, light navigation bar, matching the other track dialogs.
     */
    override var navigationBarColor: Int = context.getColor(R.color.colorWhite)
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        binding.tvOk.debounceClick {
            dismiss()
        }
    }
}
