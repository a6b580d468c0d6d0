package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.databinding.DialogSwitchFriendRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.utils.GenderAvatars

class SwitchFriendRemindDialog(context: Context, private val bean: CmdFriendBean) :
    BindingDialog<DialogSwitchFriendRemindBinding, SwitchFriendRemindDialog>(context) {
    /**
     * The setters only store the values, so later getter calls return whatever was set last. The
     * defaults are R.color.color_7f000000 and light = true.
     */
    private var navBarColor: Int = context.getColor(R.color.color_7f000000)
    /**
     * Nullable, so a null value set here is returned as null.
     */
    private var navBarLight: Boolean? = true
    override fun getNavigationBarColor(): Int {
        return navBarColor
    }

    override fun setNavigationBarColor(navigationBarColor: Int) {
        this.navBarColor = navigationBarColor
    }

    override fun isNavigationBarLight(): Boolean? {
        return navBarLight
    }

    override fun setNavigationBarLight(navigationBarLight: Boolean?) {
        this.navBarLight = navigationBarLight
    }

    override fun onCreated() {
        binding.tvOk.debounceClick {
            dismiss()
        }
        ImageLoader.load(binding.ivAvatar, bean.avatar) {
            //设置默认的头像
            z0(GenderAvatars.avatarFor(bean.gender))
        }
        // The friend's nickName is filled into the placeholder of the format string.
        binding.tvContent.text = context.getString(R.string.format_dialog_switch_friend_remind_content,bean.nickName)
    }
}
