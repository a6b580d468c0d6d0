/*
 * Shows a modal dialog whose cancel button closes it and whose confirm button opens
 * PrivacySettingsActivity and then closes it. When created, it launches a coroutine on its
 * lifecycle scope that fetches the friend's info for userId on the IO dispatcher and writes that
 * friend's nickname into the content text.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogFriendPrivacySettingsRemindBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.setOnClick
import com.solnevik.watcher.pages.privacy.PrivacySettingsActivity
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.widget.ApiServiceHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 好友隐私设置提醒弹窗
 */
class FriendPrivacySettingsRemindDialog(
    context: Context,
    private val userId: Long
) : BindingDialog<DialogFriendPrivacySettingsRemindBinding, FriendPrivacySettingsRemindDialog>(context) {

    override var backgroundColor: Int = context.getColor(R.color.color_7f000000)
    var contentCancelable: Boolean? = true

    override fun onCreated() {
        // With both flags off, touching outside or pressing back leaves the dialog open, so only
        // the two buttons close it.
        isDismissOnTouchOutside = false
        isDismissOnBackPressed = false
        binding.tvCancel.setOnClick { dismiss() }
        binding.tvConfirm.setOnClick {
            PrivacySettingsActivity.start(context)
            dismiss()
        }
        lifecycleScope.launch {
            // Error toasts are disabled for this request
            val toast = false
            // Any failure except cancellation becomes a failed response, so the code below always
            // has a response to read.
            val response = try {
                withContext(Dispatchers.IO) {
                    ApiServiceHolder.api.getFriendInfo(userId)
                }.apply {
                    if (!isSuccess && !NetworkErrorHelper.isHandled(this) && toast) {
                        if (!msg.isNullOrEmpty()) showToast(msg!!)
                    }
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine still stops when its lifecycle scope
                // is cancelled.
                if (t is CancellationException) throw t
                t.printStackTrace()
                if (!NetworkErrorHelper.isNetworkError(t) && toast) showToast("请检查网络状况!")
                ApiException.fromThrowable(t).toResponse()
            }
            // A failed response or null data gives an empty nickname, which still fills the
            // placeholder in the string resource.
            val nickname = if (response.isSuccess) response.data?.nickname ?: "" else ""
            binding.tvContent.text = context.getString(R.string.privacy_settings_content, nickname)
        }
    }
}
