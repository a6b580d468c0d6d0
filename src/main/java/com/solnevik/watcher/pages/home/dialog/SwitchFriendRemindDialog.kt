/*
 * Shows a one-button reminder built from the given CmdFriendBean: the bean's avatar, with a
 * placeholder chosen by gender, and its nickname inserted into a formatted message. The OK button
 * dismisses the dialog, and the overrides set a tinted navigation bar with a light style.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.databinding.DialogSwitchFriendRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.utils.GenderIconHelper

class SwitchFriendRemindDialog(context: Context, private val bean: CmdFriendBean) :
    BindingDialog<DialogSwitchFriendRemindBinding, SwitchFriendRemindDialog>(context) {
    /**
     * Tints the navigation bar behind the dialog with a color resource instead of the base
     * dialog's default.
     */
    override var navigationBarColor: Int = context.getColor(R.color.color_7f000000)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        binding.tvOk.debounceClick {
            dismiss()
        }
        ImageLoader.load(binding.ivAvatar, bean.avatar) {
            //设置默认的头像
            placeholder(GenderIconHelper.iconFor(bean.gender))
        }
        binding.tvContent.text = context.getString(R.string.format_dialog_switch_friend_remind_content,bean.nickName)
    }
}
