/*
 * Tells the user that a friend link changed, rendering one of two layouts from a CmdFriendBean. In
 * share-VIP mode it hides the common layout, shows the VIP layout with avatar and name, and
 * returns early. Otherwise bean.type picks the content. Type 101 shows an old-to-new avatar pair,
 * types 4 and 2 show a single avatar with logged-out or deleted text, and any other type leaves
 * all three text lines empty.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import android.view.View
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.DialogDeleteFriendRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.utils.GenderIconHelper

/**
 * [shareVipMode]表示是否使用VIP分享布局
 */
class DeleteFriendRemindDialog(context: Context, private val bean: CmdFriendBean, private val shareVipMode: Boolean = false) :
    BaseFrameDialog<DialogDeleteFriendRemindBinding, DeleteFriendRemindDialog>(context) {

    override fun onCreated() {
        // Because of the early return below, neither the common-layout texts nor the tvOk click
        // are set in this mode.
        if (shareVipMode) {
            // Only type 4 overrides the description; for any other type tvNameDesc keeps the
            // layout's own text.
            when(bean.type){
                4 -> {
                    binding.shareVipLayout.tvNameDesc.setText(context.getString(R.string.logged_out))
                }
            }
            binding.commonLayout.setGone()
            binding.shareVipLayout.root.show()
            binding.shareVipLayout.ivClose.setDebouncedClick{
                dismiss()
            }
            with(ImageLoader) {
                binding.shareVipLayout.ivAvatar.load(bean.avatar)
            }
            binding.shareVipLayout.lvName.setName(bean.nickName)
            binding.shareVipLayout.tvConfirm.debounceClick {
                dismiss()
            }
            return
        }
        // These are declared without values, and each when branch must assign all three, which the
        // compiler enforces.
        val contentFirst: String
        val contentSecond: String
        val contentThird: String
        when (bean.type) {
            101 -> {
                // info may be null, so every later read of it goes through safe calls.
                val info = bean.extra?.cast<FriendList.Info?>()
                //默认模式下，解绑了自己的好友
                binding.clDeleteContent.visibility = View.GONE
                binding.clChangeContent.visibility = View.VISIBLE
                with(ImageLoader) {
                    load(binding.ivAvatarOri, bean.avatar) {
                        placeholder(GenderIconHelper.iconFor(bean.gender))
                    }
                    // The target avatar's placeholder uses the original bean's gender, not the
                    // target's.
                    load(binding.ivAvatarDst, info?.avatar) {
                        placeholder(GenderIconHelper.iconFor(bean.gender))
                    }
                }
                contentFirst = context.getString(R.string.you_have_default_to_friend)
                contentSecond = context.getString(R.string.delete_and_symbol)
                // An id of 0 selects the experience-mode text. A null info makes info?.id null,
                // which is not 0L, so that case falls to the else branch with a null name
                // argument.
                contentThird =  if(info?.id == 0L)
                    context.getString(R.string.switched_to_experience_mode)
                    else context.getString(R.string.main_user_change_to, info?.name)
            }

            4 -> {
                binding.clChangeContent.visibility = View.GONE
                binding.clDeleteContent.visibility = View.VISIBLE
                with(ImageLoader) {
                    load(binding.ivAvatar, bean.avatar) {
                        placeholder(GenderIconHelper.iconFor(bean.gender))
                    }
                }
                contentFirst = context.getString(R.string.user)
                contentSecond = context.getString(R.string.logged_out)
                contentThird = context.getString(R.string.can_no_longer_view_the_data)
            }

            2 -> {
                binding.clChangeContent.visibility = View.GONE
                binding.clDeleteContent.visibility = View.VISIBLE
                with(ImageLoader) {
                    load(binding.ivAvatar, bean.avatar) {
                        placeholder(GenderIconHelper.iconFor(bean.gender))
                    }
                }
                contentFirst = context.getString(R.string.user)
                contentSecond = context.getString(R.string.have_been_deleted)
                contentThird = context.getString(R.string.can_no_longer_view_the_data)
            }

            else -> {
                // Unknown types change neither content block's visibility, so the layout defaults
                // stay, while tvName and the OK button are still set below.
                contentFirst = ""
                contentSecond = ""
                contentThird = ""
            }
        }
        binding.tvContentFirst.text = contentFirst
        binding.tvName.text = bean.nickName
        binding.tvContentSecond.text = contentSecond
        binding.tvContentThird.text = contentThird
        binding.tvOk.debounceClick {
            dismiss()
        }
    }
}
