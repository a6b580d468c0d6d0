/*
 * Uploads the push client id on the IO dispatcher and logs the resulting status. Failures other
 * than cancellation are turned into a response and only logged, so the caller gets no error.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PushCidUploadCoroutine(private val cid: String) {
    suspend operator fun invoke() {
        // errors of this request are not shown to the user
        val showToast = false
        val resp = try {
            withContext(Dispatchers.IO) { PushCidApiCallCoroutine(cid).invoke() }.also {
                if (!it.isSuccess && !NetworkErrorHelper.isErrorHandled(it) && showToast) {
                    if (!it.msg.isNullOrEmpty()) toast(it.msg.toString())
                }
            }
        } catch (t: Throwable) {
            // Rethrowing cancellation lets the surrounding coroutine stop instead of logging and
            // carrying on.
            if (t is CancellationException) throw t
            t.printStackTrace()
            if (!NetworkErrorHelper.isNetworkError(t) && showToast) toast("请检查网络状况!")
            // Turning the error into a response lets the status log below handle both paths.
            ApiException.fromThrowable(t).toResponse<Unit>()
        }
        LogUtils.i("更新个推CID：$cid--${resp.status}")
    }
}
