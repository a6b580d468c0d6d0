/*
 * Offers two exits when the friend count exceeds its limit. The VIP button calls startIfVip(15) on
 * the context and then dismisses; the close button only dismisses.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.content.Context
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogFriendNumLimitBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.startIfVip

/**
 * 好友数量超出限制弹窗
 */
class FriendNumLimitDialog(context: Context) :
    BaseFrameDialog<DialogFriendNumLimitBinding, FriendNumLimitDialog>(context) {
    override fun onCreated() {
        binding.tvVip.debounceClick {
            context.startIfVip(15)
            dismiss()
        }

        binding.ivClose.setDebouncedClick {
            dismiss()
        }
    }
}
