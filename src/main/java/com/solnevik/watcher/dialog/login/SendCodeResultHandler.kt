/*
 * Handles the send-code response for LoginCodeDialog. It hides the loading dialog and toasts a
 * non-empty error on failure. On success it starts the send button's countdown and, 200 ms later
 * through a post on the code field, moves focus there.
 */
package com.solnevik.watcher.dialog.login

import android.os.Build
import androidx.core.view.WindowInsetsCompat
import com.mc.fastkit.ext.toast
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.dialog.LoadingDialog
import com.solnevik.watcher.ext.ApiResponse

/**
 * 处理发送短信结果。
 *
 * 类名：[com.solnevik.watcher.dialog.login.SendCodeResultHandler]
 */
class SendCodeResultHandler(
    private val loadingDialog: LoadingDialog,
    private val loginDialog: LoginCodeDialog
) : (ApiResponse<Unit>?) -> Unit {
    override fun invoke(response: ApiResponse<Unit>?) {
        loadingDialog.dismiss()
        if (response == null || !response.isSuccess) {
            val msg = response?.msg
            if (msg?.isNotEmpty() == true) {
                toast(msg)
            }
        } else {
            loginDialog.loginBinding.tvSendCode.startCountDown()
            loginDialog.loginBinding.etCode.postDelayed({
                loginDialog.focusCodeInput()
            }, 200)
        }
    }

    private fun LoginCodeDialog.focusCodeInput() {
        // From API 30 the field takes focus and shows the IME through its own insets controller,
        // which is skipped when that controller is null. Older versions fall back to
        // KeyboardUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loginBinding.etCode.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                windowInsetsController?.show(WindowInsetsCompat.Type.ime())
            }
        } else {
            KeyboardUtils.showSoftInput(loginBinding.etCode)
        }
    }
}
