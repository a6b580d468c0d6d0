/*
 * Sends the GeTui client id to the server on the IO dispatcher and logs the resulting status.
 * Failures other than cancellation do not escape: they are turned into an error response and
 * logged like a normal result.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**异步请求中转协程*/
internal suspend fun PushGeTuiCidCoroutine(
    cid: String
) {
    val showToast = false
    val result: ApiResponse<Unit> = try {
        withContext(Dispatchers.IO) {
            PushGeTuiCidRequest(cid)
        }.apply {
            if (!isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                showErrorToast()
            }
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine still cancels instead of logging it
        // as a network error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (!HttpExceptionHandler.handleThrowable(e) && showToast) {
            toast(app.getString(R.string.tips_net_err))
        }
        // A failed response is built from the exception so the log line below still has a status.
        ApiException.fromThrowable(e).toResponse()
    }
    LogUtils.d("更新个推CID：$cid--${result.status}")
}
