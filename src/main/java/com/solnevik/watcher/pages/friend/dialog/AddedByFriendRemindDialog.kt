/*
 * Shows a reminder with a friend's avatar and a privacy-settings message that names that friend,
 * over a dimmed backdrop, and lets the user close it. The confirm button only closes the dialog.
 * The cancel button first opens the privacy settings screen from hostContext and then closes the
 * dialog.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.databinding.DialogAddedByFriendBinding
import com.solnevik.watcher.ext.loadImage
import com.solnevik.watcher.pages.privacy.PrivacySettingsActivity

/**
 * 关系提醒弹窗
 */
class AddedByFriendRemindDialog(
    context: Context,
    private val bean: CmdFriendBean,
) : BindingDialog<DialogAddedByFriendBinding, AddedByFriendRemindDialog>(context) {

    override var backgroundColor: Int = context.getColor(R.color.color_7f000000)

    override var cancelable: Boolean? = true

    override fun initView() {
        binding.tvConfirm.click {
            dismiss()
        }

        binding.tvCancel.click {
            PrivacySettingsActivity.start(hostContext)
            dismiss()
        }

        binding.ivAvatar.loadImage(
            bean.avatar,
            R.drawable.ic_common_default_avatar,
            R.drawable.ic_common_default_avatar
        )
        // The friend's nickname is the format argument of the privacy_settings_content string, so
        // the wording comes from the current locale's resource and only the name is inserted.
        binding.tvContent.text = hostContext.getString(
            R.string.privacy_settings_content,
            bean.nickName
        )
    }
}
