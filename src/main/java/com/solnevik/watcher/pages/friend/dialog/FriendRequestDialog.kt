/*
 * Shows an incoming friend request with the sender's avatar, nickname and an optional high-risk
 * warning, and lets the user accept it. Accepting first runs local checks in a fixed order:
 * request age, own friend count against VIP status, an unregistered sender, then the sender's
 * friend limit. Only then does it ask the view model to confirm. The confirm result either goes
 * straight to AgreeAddActivity or first opens a permissions dialog whose choice is sent through
 * updatePermissions. That update's own result flow then leads to AgreeAddActivity.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.animation.Animator
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.asLiveData
import app.util.DateUtils2
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toSpannableString
import com.mc.fastkit.ext.toastMessage
import com.mc.fastkit.ext.toastRes
import com.mc.fastkit.ext.toastTips
import com.mc.fastkit.ext.valueOrDefault
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.databinding.DialogAddedSuccessfulBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.friend.AgreeAddActivity
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModel
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import java.util.Date
import kotlin.math.abs

class FriendRequestDialog(context: Context, val bean: FriendRequest, val viewModel: FriendRequestListViewModel) :
    BaseFrameDialog<DialogAddedSuccessfulBinding, FriendRequestDialog>(context) {

    /**
     * Transparent so only the dialog's own layout is visible.
     */
    override var bgColor: Int = ContextCompat.getColor(context, R.color.transparent)

    override fun onCreated() {
        binding.tvConfirm.setText(R.string.agree)
        binding.avatarView.loadAvatar(bean.avatar)
        binding.tvContent.text =
            context.getString(R.string.format_request_be_your_friends, bean.nickname)
        val highRisk = bean.isHighRisk()
        binding.llWarningTips.isVisible = highRisk
        // When the request is high risk but not flagged for adding many friends, the warning keeps
        // the text set in the layout.
        if (highRisk && bean.addMultipleFriends()) {
            binding.tvWarningTips.text =
                context.getString(R.string.add_multiple_friends_recently)
        }
        // Prefix the warning text with the warning icon
        if (binding.llWarningTips.isVisible) binding.tvWarningTips.text = (" " + binding.tvWarningTips.text).toSpannableString(
            0..1,
            R.drawable.ic_warning
        )
        binding.svgaSuccessful.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            // The content view is revealed 800 ms after the animation starts and then fades from
            // alpha 0 to 1 over 300 ms.
            override fun onAnimationStart(p0: Animator) {
                fun fadeInContent() {
                    binding.clContent.apply {
                        // Alpha is reset before making the view visible so it does not appear
                        // fully opaque before the fade.
                        alpha = 0f
                        isVisible = true
                        animate().alpha(1f).setDuration(300)
                            .setInterpolator(LinearOutSlowInInterpolator())
                            .start()
                    }

                }
                binding.clContent.postDelayed({ fadeInContent() }, 800)
            }

        })
        binding.ivClose.setDebouncedClick {
            dismiss()
        }
        binding.tvConfirm.debounceClick {
            // createAt is multiplied by 1000, so it is in seconds. A gap of 30 or more days either
            // way, thanks to abs, counts as expired and closes the dialog.
            if (abs(DateUtils2.daysBetween((bean.createAt * 1000).millisToDate(), Date())) >= 30) {
                toastRes(R.string.apply_expired)
                dismiss()
                return@debounceClick
            }
            // Falls back to the cached friend list when the manager's live data has no value. Only
            // entries with a positive userId are counted.
            val friendList = FriendManager.getInstance().friendListData.valueOrDefault(
                CacheUtils.friendList
            )
            val friendNum = friendList?.filter { it.userId > 0L }?.size ?: 0
            // A user who is not isVip2 is capped at one friend, so already having one blocks
            // accepting and shows the limit dialog instead.
            if (!CacheUtils.isVip2 && friendNum >= 1) {
                FriendNumLimitDialog(context).show()
                return@debounceClick
            }

            if (bean.isUnregister) {
                context.getString(R.string.user_done_unregister).toastTips()
                dismiss()
                return@debounceClick
            }
            if (bean.isFriendLimit) {
                context.getString(R.string.ta_friend_num_limit_tips).toastTips()
                dismiss()
                return@debounceClick
            }
            viewModel.confirmAdd(bean)
        }
        // Observed with the dialog as lifecycle owner, so results are delivered only while the
        // dialog's lifecycle is active.
        viewModel.getConfirmAddFlow().asLiveData().observe(this) {
            if (it.isSuccess) {
                val friendUserId = it.data?.friendUserId ?: 0L
                // The permissions step is offered only when the device check passes and the server
                // returned a usable friend id; otherwise the accept is finished at once.
                if (DeviceCodeHelper.isAltCode3301() && friendUserId > 0) {
                    FriendPermissionsSettingsDialog(
                        context,
                        1,
                        Permission.allSelected
                    ) {
                        // A null choice means no permissions were picked. The friend was already
                        // added, so the flow finishes as on success.
                        if (it == null) {
                            AgreeAddActivity.start(context)
                            dismiss()
                        } else viewModel.updatePermissions(Permission.allSelected, it, friendUserId)
                    }.show()
                } else {
                    AgreeAddActivity.start(context)
                    dismiss()
                }
            } else {
                // A failure without a message is ignored silently.
                val msg = it.msg ?: ""
                if (msg.isNotEmpty()){
                    toastMessage(msg)
                }
            }
        }

        viewModel.getPermissionFlow().asLiveData().observe(this) {
            if (it.isSuccess) {
                AgreeAddActivity.start(context)
                dismiss()
            } else {
                val msg = it.msg ?: ""
                if (msg.isNotEmpty()){
                    toastMessage(msg)
                }
            }
        }
    }
}
