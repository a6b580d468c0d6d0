/*
 * Supplies the IM password that a login needs, then reports through the callback. A password
 * already held in the shared reference succeeds at once. Otherwise the user info is fetched on the
 * IO dispatcher, and any thrown error becomes a failed response. Only then is the password stored
 * and success reported. isCurrent is checked before and after the fetch, so a superseded attempt
 * returns without calling the callback.
 */
package com.solnevik.watcher.widget.im

import com.hyphenate.EMCallBack
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * 登录校验：环信密码已就绪时直接回调成功；否则拉取一次用户信息，
 * 取到属于当前用户且非空的环信密码后再回调成功，否则回调错误。
 */
suspend fun loginSuspendLambda(isCurrent: () -> Boolean, password: Ref.ObjectRef<String>, user: User, actualCallback: EMCallBack) {
    if (!isCurrent()) return
    if (password.element.isNotBlank()) {
        actualCallback.onSuccess()
    } else {
        // 请求失败时不弹出提示
        val showToast = false
        val response = runCatching {
            withContext(Dispatchers.IO) { fetchUserInfoCoroutine() }.apply {
                if (!isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                    showErrorToast()
                }
            }
        }.onFailure {
            it.printStackTrace()
            if (!HttpExceptionHandler.handleThrowable(it) && showToast) {
                toast(app.getString(R.string.tips_net_err))
            }
        }.getOrElse {
            ApiException.fromThrowable(it).toResponse<User>()
        }
        // Throws if the coroutine was cancelled during the fetch, so a cancelled attempt never
        // reaches either callback.
        coroutineContext.ensureActive()
        if (!isCurrent()) return
        val freshUser = response.data
        // The fetched user must be the one this login started for. A response for another userId,
        // or one with a blank password, goes to onError just like a failed request.
        if (response.isSuccess && freshUser != null && freshUser.userId == user.userId && freshUser.imPassword.isNotBlank()) {
            password.element = freshUser.imPassword
            actualCallback.onSuccess()
        } else {
            actualCallback.onError(202, "环信登录凭证未就绪")
        }
    }
}
