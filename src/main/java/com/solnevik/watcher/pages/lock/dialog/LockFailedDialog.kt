/*
 * Shows why locking or unlocking a friend's device failed. The type and failReason constructor
 * values pick the image, texts and button action in onCreated. Lock failures also send a tracking
 * event labelled by reason. Any non-zero type takes the unlock branch, which shows the offline
 * message whatever failReason is. friendId is only used by the buttons that open
 * OfflineRemindActivity.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.content.Context
import app.change.EventReporter
import com.mc.fastkit.ext.onDebounceClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogLockFailedBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.home.OfflineRemindActivity

class LockFailedDialog(
    context: Context,
    /**
     * 0 lock,  1 unlock.
     */
    private val type: Int = 0,
    /**
     * 失败原因 0网络（离线） 1被人锁定 2网络不稳定
     */
    private val failReason: Int = 0,
    /**
     * 好友id，失败原因系离线时，需要传入
     */
    private val friendId: Long?
) : BaseFrameDialog<DialogLockFailedBinding, LockFailedDialog>(context) {
    /**
     * Touching outside does not close the dialog, so it closes only through the close icon or a
     * button that dismisses.
     */
    override var isDismissOnTouchOutside: Boolean = false

    override fun onCreated() {
        // 上报锁机失败
        if (type == 0) {
            // The event value is a fixed prefix plus a label chosen by failReason; unknown codes
            // fall back to a generic label.
            EventReporter.trackKeyValues("lock_type", "name", "失败-" + when (failReason) {
                0 -> "好友离线"
                1 -> "被他人锁定"
                2 -> "网络不稳定"
                else -> "其他"
            })
        }

        binding.ivClose.onDebounceClick {
            dismiss()
        }

        // A failReason outside 0 to 2 sets no image, texts or button handler here, leaving the
        // layout's defaults.
        if (type == 0) {
            // type锁定
            when (failReason) {
                0 -> {
                    // 好友离线
                    binding.ivImage.setImageResource(R.drawable.ic_lock_failed_offline)
                    binding.tvTitle.text = "锁机失败，好友处于离线状态"
                    binding.tvDesc.text = "恢复在线后即可锁机"
                    binding.tvOk.text = "查看原因"
                    // friendId is passed as given, including null.
                    binding.tvOk.debounceClick {
                        OfflineRemindActivity.start(context, friendId, "锁机")
                    }
                }

                1 -> {
                    // 被他人锁定
                    binding.ivImage.setImageResource(R.drawable.ic_lock_failed_locked)
                    binding.tvTitle.text = "锁机失败，好友正被他人锁定"
                    binding.tvDesc.text = "他人锁定结束后即可锁机"
                    binding.tvOk.setText(R.string.i_known)
                    binding.tvOk.debounceClick {
                        dismiss()
                    }
                }

                2 -> {
                    // 网络不稳定
                    binding.ivImage.setImageResource(R.drawable.ic_lock_failed_wait)
                    binding.tvTitle.text = "锁机失败，网络不稳定"
                    binding.tvDesc.text = "请让好友重新打开App或切换网络"
                    binding.tvOk.setText(R.string.i_known)
                    binding.tvOk.debounceClick {
                        dismiss()
                    }
                }
            }
        } else {
            // type解锁
            binding.ivImage.setImageResource(R.drawable.ic_lock_failed_offline)
            binding.tvTitle.text = "解锁失败，好友处于离线状态"
            binding.tvDesc.text = "恢复在线后即可解锁"
            // The button text is not set in this branch, so the layout's text is kept.
            binding.tvOk.debounceClick {
                OfflineRemindActivity.start(context, friendId, "解锁")
            }
        }
    }
}
