/*
 * Shows a fixed help dialog about the network state, always titled with the WiFi variant and WiFi
 * icon, and closes on a debounced OK tap.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import android.view.Gravity
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogNetStateHelpBinding

class NetStateHelpDialog(context: Context) : BaseFrameDialog<DialogNetStateHelpBinding, NetStateHelpDialog>(context) {

    override fun onCreated() {
        binding.tvOk.setDebouncedClick {
            dismiss()
        }
        // The literal "WiFi" is the format argument, so the title never reflects the real
        // connection type.
        binding.tvTitle.text = context.getString(R.string.format_net_state_now, "WiFi")
        binding.tvTitle.setCompoundDrawableRes(Gravity.START, R.drawable.ic_phone_status_net_wifi)
        binding.tvDesc.setText(R.string.dialog_net_state_help_desc1)
    }
}
