/*
 * Tells the user that a friend has stopped sharing a VIP membership, naming the friend and the VIP
 * type. The name comes from the local friend list when the sender is found there, and otherwise
 * from the command's nickname. What follows depends on whether the current user already has their
 * own VIP status. If so, only a cancel button is offered. If not, extra text is appended and a
 * confirm button opens the VIP flow before closing.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import android.view.View
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdShareVipBean
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.DialogShareVipCanceledBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.startIfVip
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.utils.CacheUtils

class ShareVipCanceledDialog(context: Context, val shareVipBean: CmdShareVipBean) :
    BaseFrameDialog<DialogShareVipCanceledBinding, ShareVipCanceledDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.color_7f000000)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        val friend = FriendManager.instance.getFriendById(shareVipBean.userid.toString())
        // Both branches mark the same name as highlighted target text before setting the full
        // message.
        if (CacheUtils.instance.isVip2) {
            binding.tvContent.setTargetText(friend?.name ?: shareVipBean.nickName)
            binding.tvContent.text = context.getString(
                R.string.format_cancel_share_vip_dialog_content1,
                friend?.name ?: shareVipBean.nickName,
                User().getVipTypeString(context, shareVipBean.vipType)
            )
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvConfirm.visibility = View.GONE
            binding.tvCancel.debounceClick {
                dismiss()
            }
        } else {
            binding.tvContent.setTargetText(friend?.name ?: shareVipBean.nickName)
            binding.tvContent.text = context.getString(
                R.string.format_cancel_share_vip_dialog_content1,
                friend?.name ?: shareVipBean.nickName,
                User().getVipTypeString(context, shareVipBean.vipType)
            ) + "," + context.getString(R.string.cancel_share_vip_dialog_content2)
            binding.tvCancel.visibility = View.GONE
            binding.tvConfirm.visibility = View.VISIBLE
            binding.tvConfirm.debounceClick {
                // Opens the VIP flow first, then closes. The close icon below dismisses the dialog
                // in either branch.
                context.startIfVip(24)
                dismiss()
            }
        }
        binding.ivClose.setDebouncedClick {
            dismiss()
        }
    }
}
