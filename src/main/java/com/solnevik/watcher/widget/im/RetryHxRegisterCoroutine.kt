package com.solnevik.watcher.widget.im

import com.hyphenate.EMCallBack
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showResponseError
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.retryHxRegisterCoroutine(
    isCurrent: () -> Boolean,
    user: User,
    callback: EMCallBack,
) {
    // Returns early when this attempt is no longer current, before any request.
    if (!isCurrent()) {
        return
    }
    // Failures of this request are not shown to the user
    val showToast = false
    val response =
        try {
            val result = withContext(Dispatchers.IO) {
                submitUserIdCoroutine(user)
            }
            if (!result.isSuccess && !HttpExceptionHandler.isToastSuppressed() && showToast) {
                showResponseError(result)
            }
            result
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            if (!HttpExceptionHandler.handleThrowable(throwable) && showToast) {
                app.getString(R.string.tips_net_err).toast()
            }
            ApiException.fromThrowable(throwable).toResponse<HashMap<String, Any>>()
        }
    // Catching Throwable also swallows cancellation, so this rethrows it; a stale attempt never
    // reaches the callback.
    ensureActive()
    if (!isCurrent()) {
        return
    }
    LogUtils.dTag("环信注册重试 userId=${user.userId},status=${response.status}")
    // Only the status decides success; every failure reports code 1.
    if (response.isSuccess) {
        callback.onSuccess()
    } else {
        callback.onError(1, "环信注册重试失败")
    }
}
