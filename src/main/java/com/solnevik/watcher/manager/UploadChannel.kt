/*
 * Reports a chosen channel to the server on the IO dispatcher and caches it in
 * CacheUtils.optionalChannel only when the response succeeds. Thrown errors other than
 * cancellation are printed and passed to HttpExceptionHandler. They are then turned into a failed
 * response through ApiException, so both paths end in the same success check.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.appContext
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.DataProvider

suspend fun HomeManager.uploadChannel(channel: Int) {
    var showToast = 0
    val response = try {
        withContext(Dispatchers.IO) {
            val params = mapOf("choiceChannel" to channel)
            DataProvider.api.chooseChannel(params)
        }.also {
            if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast != 0) {
                it.showErrorToast()
            }
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being treated as a failed
        // upload.
        if (e is CancellationException) throw e
        e.printStackTrace()
        HttpExceptionHandler.handleThrowable(e).also {
            if (!it) {
                if (showToast != 0) {
                    appContext.getString(R.string.tips_net_err).toast()
                }
            }
        }
        ApiException.fromThrowable(e).toResponse()
    }
    if (response.isSuccess) {
        CacheUtils.optionalChannel = channel
    } else {
        LogUtils.d("自选渠道上报失败")
    }
}
