/*
 * Handles the login response observed by LoginCodeDialog. It always hides the loading dialog
 * first. On failure it toasts any non-empty message and leaves the login dialog open for another
 * try. On success it opens either the profile-completion screen or the main screen, then closes
 * the login dialog.
 */
package com.solnevik.watcher.dialog.login

import android.content.Intent
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.dialog.LoadingDialog
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.user.UserInfoActivity

/**
 * 处理登录结果
 *
 * 类名：[com.solnevik.watcher.dialog.login.LoginResultHandler]
 */
class LoginResultHandler(
    private val loadingDialog: LoadingDialog,
    private val loginDialog: LoginCodeDialog
) : (ApiResponse<User>?) -> Unit {
    override fun invoke(response: ApiResponse<User>?) {
        loadingDialog.dismiss()
        if (response == null || !response.isSuccess) {
            val msg = response?.msg
            if (msg?.isNotEmpty() == true) {
                toast(msg)
            }
        } else {
            // A successful response with null data returns here, so no screen opens and the dialog
            // stays up.
            val user = response.data ?: return
            if (user.nickname.isEmpty()) {
                //跳转到用户信息完善页面
                UserInfoActivity.start(loginDialog.context)
            } else {
                //跳转到首页
                val context = loginDialog.context
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            loginDialog.dismiss()
        }
    }
}
