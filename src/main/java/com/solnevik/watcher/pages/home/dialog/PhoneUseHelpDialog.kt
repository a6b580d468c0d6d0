/*
 * Shows a help dialog about the phone's status, with title, leading icon and description chosen by
 * helpState, and closes on a debounced OK tap.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import android.view.Gravity
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogPhoneUseHelpBinding

class PhoneUseHelpDialog(context: Context, val helpState: Int) :
    BaseFrameDialog<DialogPhoneUseHelpBinding, PhoneUseHelpDialog>(context) {

    override fun onCreated() {
        binding.tvOk.setDebouncedClick {
            dismiss()
        }
        // helpState 1 shows the fetching state and 2 the unknown-screen state. Any other value
        // leaves the title and description as the layout defines them, and OK still dismisses.
        when (helpState) {
            1 -> {
                binding.tvTitle.setText(R.string.fetching)
                binding.tvTitle.setCompoundDrawableRes(Gravity.START, R.drawable.ic_phone_status_checking)
                binding.tvDesc.setText(R.string.dialog_phone_state_help_desc1)
            }

            2 -> {
                binding.tvTitle.setText(R.string.unknown)
                binding.tvTitle.setCompoundDrawableRes(Gravity.START, R.drawable.ic_phone_status_screen_unknown)
                binding.tvDesc.setText(R.string.dialog_phone_state_help_desc2)
            }
        }
    }
}
