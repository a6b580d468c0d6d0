/*
 * Renders a lock-screen preview for a LockInfo by picking one of three child layouts based on the
 * lock state. bind clears the shared container and inflates exactly one of the iOS, app or phone
 * layouts into it, so repeated binds never stack previews. The app and phone layouts share the
 * same unlock hint: a countdown derived from server time when the lock is time-based, otherwise a
 * question hint.
 */
package com.solnevik.watcher.view.lock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.autoreport.StopReason
import app.change.TimeFormatter
import app.util.DateUtils2
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.ImageLoader.loading
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.databinding.ViewLockedPreviewBinding
import com.solnevik.watcher.databinding.ViewLockedPreviewByAppBinding
import com.solnevik.watcher.databinding.ViewLockedPreviewByPhoneBinding
import com.solnevik.watcher.databinding.ViewLockedPreviewIosBinding
import com.solnevik.watcher.utils.CacheUtils

class LockedPreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewLockedPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Formatted once when the view is constructed, so every later bind shows that same clock time
     * rather than the time of the bind.
     */
    private val timeFormat = DateUtils2.formatNow("HH:mm")

    fun bind(lockInfo: LockInfo) {
        binding.tvTime.text = timeFormat
        // Each bind inflates a fresh child layout, so the previous one has to be removed first or
        // previews would pile up in the container.
        binding.container.removeAllViews()
        // States other than Ios, App and Phone leave the container empty and keep whatever
        // background image was loaded before.
        when (lockInfo.lockState) {
            is StopReason.Locked.Ios -> {
                showIosPreview(lockInfo)
            }

            is StopReason.Locked.App -> {
                binding.ivBg.loading(lockInfo.lockBackPic)
                showAppPreview(lockInfo)
            }

            is StopReason.Locked.Phone -> {
                binding.ivBg.loading(lockInfo.lockBackPic)
                showPhonePreview(lockInfo)
            }

            else -> {

            }
        }
    }

    private fun showIosPreview(lockInfo: LockInfo) {
        // The iOS variant ignores lockBackPic and uses a plain white background instead.
        binding.ivBg.setImageResource(R.color.colorWhite)
        val iosBinding =
            ViewLockedPreviewIosBinding.inflate(LayoutInflater.from(context), binding.container, true)
        iosBinding.ivImage.loading(lockInfo.tinyimg)
        if (!lockInfo.lockTitle.isNullOrEmpty()) {
            iosBinding.tvUserTitle.text = lockInfo.lockTitle
        }
        // Unlike the app variant, this title uses the nickname of the cached current user rather
        // than lockInfo.nickname.
        iosBinding.tvSysTitle.text =
            context.getString(R.string.format_locked_app_by_friend, CacheUtils.getUser().nickname)
    }

    /**
     * 显示app卡片预览信息
     */
    private fun showAppPreview(lockInfo: LockInfo) {
        val appBinding =
            ViewLockedPreviewByAppBinding.inflate(LayoutInflater.from(context), binding.container, true)
        // 加载图标
        appBinding.ivImage.loading(lockInfo.tinyimg)

        // 标题
        appBinding.tvSysTitle.text =
            context.getString(R.string.format_locked_app_by_friend, lockInfo.nickname)
        // Left unset when the title is null or empty, so the freshly inflated layout keeps its own
        // default text.
        if (!lockInfo.lockTitle.isNullOrEmpty()) {
            appBinding.tvUserTitle.text = lockInfo.lockTitle
        }

        // 显示问题还是时间
        if (lockInfo.isLockByTime) {
            appBinding.lvUnlockTime.show()
            appBinding.lvUnlockQuestion.setGone()
            // Remaining time is lockDuration minus what has elapsed between lockTime and
            // serverTime, scaled by 1000 into milliseconds. For example, a duration of 3600,
            // lockTime 1000 and serverTime 1600 give (3600 - 600) * 1000 = 3,000,000 ms. A
            // negative result is passed to the formatter unchanged.
            val remainingMs = (lockInfo.lockDuration - (lockInfo.serverTime - lockInfo.lockTime)) * 1000
            appBinding.lvUnlockTime.setLabelText(
                context.getString(
                    R.string.format_after_time_unlock, TimeFormatter.formatDuration(remainingMs, false, true)
                )
            )
        } else {
            appBinding.lvUnlockTime.setGone()
            appBinding.lvUnlockQuestion.show()
        }
    }

    private fun showPhonePreview(lockInfo: LockInfo) {
        val phoneBinding = ViewLockedPreviewByPhoneBinding.inflate(
            LayoutInflater.from(context), binding.container, true
        )
        // The phone layout has its own clock text, fed the same time captured at construction.
        phoneBinding.tvTime.text = timeFormat
        phoneBinding.tvName.text = lockInfo.nickname
        phoneBinding.ivImage.loading(lockInfo.tinyimg)
        if (!lockInfo.lockTitle.isNullOrEmpty()) {
            phoneBinding.tvUserTitle.text = lockInfo.lockTitle
        }

        // 显示问题还是时间
        if (lockInfo.isLockByTime) {
            phoneBinding.lvUnlockTime.show()
            phoneBinding.lvUnlockQuestion.setGone()
            // The headline shows lockDuration divided by 60; for example, a duration of 3600 is
            // shown as 60.
            phoneBinding.tvLockedTitle.text =
                context.getString(R.string.format_phone_locked_time, lockInfo.lockDuration / 60)
            val remainingMs = (lockInfo.lockDuration - (lockInfo.serverTime - lockInfo.lockTime)) * 1000
            phoneBinding.lvUnlockTime.setLabelText(
                context.getString(
                    R.string.format_after_time_unlock, TimeFormatter.formatDuration(remainingMs, false, true)
                )
            )
        } else {
            phoneBinding.lvUnlockTime.setGone()
            phoneBinding.lvUnlockQuestion.show()
        }
    }

}
