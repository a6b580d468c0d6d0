/*
 * Shows a confirmation for a newly added friend by binding its avatar and nickname, then fading
 * the content in 800 ms after the success animation starts. The close button only dismisses. The
 * confirm button makes this friend the current one in FriendManager, opens MainActivity and
 * dismisses.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.animation.Animator
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.databinding.DialogAddedSuccessfulBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.view.AvatarView

/**
 * 添加成功弹窗
 */
class AddedSuccessfulDialog(context: Context, private val friendBean: CmdFriendBean) :
    BaseFrameDialog<DialogAddedSuccessfulBinding, AddedSuccessfulDialog>(context) {

    /**
     * Replaces the base dialog's background colour with the transparent colour resource.
     */
    override var bgColor: Int = ContextCompat.getColor(context, R.color.transparent)

    override fun onCreated() {
        binding.avatarView.bind(friendBean.avatar)
        binding.tvContent.text = context.getString(R.string.befriend_user, friendBean.nickName)

        //动画开始后延迟显示内容
        binding.svgaSuccessful.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The 800 ms delay is counted from when the animation starts, not from when it
                // ends. The end, cancel and repeat callbacks do nothing.
                binding.clContent.postDelayed({
                    showContent()
                }, 800)
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        binding.ivClose.setDebouncedClick {
            dismiss()
        }
        binding.tvConfirm.debounceClick {
            // Switches the current friend to this userid before opening MainActivity with a fixed
            // string argument.
            FriendManager.getInstance().switchFriend(friendBean.userid)
            MainActivity.start(context, "守护")
            dismiss()
        }
    }

    private fun showContent() {
        binding.clContent.run {
            // Alpha is set to 0 before the view becomes visible, so it never appears at full
            // opacity. It then fades to 1 over 300 ms and slows down toward the end.
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(300).setInterpolator(LinearOutSlowInInterpolator()).start()
        }
    }
}
