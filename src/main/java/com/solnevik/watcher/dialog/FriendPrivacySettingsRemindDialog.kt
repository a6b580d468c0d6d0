/*
 * Dialog that urges the user to open privacy settings, with a message naming a friend loaded by
 * userId. onCreated wires the two buttons and launches a coroutine that fetches the friend info on
 * the IO dispatcher, turns any non-cancellation failure into an error response, and then fills the
 * message with the nickname.
 */
package com.solnevik.watcher.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import session.DataProvider
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.clickWithTrigger
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.databinding.DialogFriendPrivacySettingsRemindBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.pages.privacy.PrivacySettingsActivity
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 好友添加 设置隐私提示弹窗
 */
class FriendPrivacySettingsRemindDialog(
    context: Context,
    private val userId: Long,
) : BindingDialog<DialogFriendPrivacySettingsRemindBinding, FriendPrivacySettingsRemindDialog>(
    context
) {
    override fun onCreated() {
        binding.tvCancel.clickWithTrigger {
            dismiss()
        }
        binding.tvConfirm.clickWithTrigger {
            // Confirm opens the privacy settings and then closes. Cancel only closes.
            PrivacySettingsActivity.start(activityContext)
            dismiss()
        }

        lifecycleScope.launch {
            // 请求失败时不弹出提示
            val toast = false
            // Both branches yield an ApiResponse, so success and failure are handled together
            // after the try/catch.
            val response: ApiResponse<FriendInfo> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getFriendInfo(userId)
                }
                // The error helper runs before the toast flag is checked, so every failed response
                // still reaches it though no toast appears.
                if (!result.isSuccess() && !NetworkErrorHelper.handleResponseError(result) && toast) {
                    toast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                // Rethrown so cancelling the scope stops the coroutine rather than becoming an
                // error response.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.handleThrowable(e) && toast) {
                    toast("请检查网络状况!")
                }
                ApiException.fromThrowable(e).toResponse()
            }

            // A failure or null data both give an empty nickname, so the message is set in every
            // case.
            val nickname = if (response.isSuccess()) response.data?.nickname.orEmpty() else ""
            binding.tvContent.text = activityContext.getString(R.string.privacy_settings_content, nickname)
        }
    }
}
