/*
 * Deletes a voice by id and calls onSuccess only when the response reports success. Thrown errors
 * other than cancellation are caught and turned into a failed response. Every failure therefore
 * ends in a log line instead of an exception reaching the caller.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteVoiceCoroutine(
    onSuccess: () -> Unit,
    id: Int,
) {
    // Error toasts are turned off for this request
    val showErrorTips = false
    val response = try {
        // Only the request runs on the IO dispatcher. The code after it, including onSuccess,
        // resumes on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            deleteVoiceRequest(id)
        }
        if (!result.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled()) {
            if (showErrorTips) {
                result.showErrorToast()
            }
        }
        result
    } catch (e: Throwable) {
        // Cancellation is rethrown so that cancelling the calling coroutine stops it, rather than
        // being logged as a failed delete.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (!HttpExceptionHandler.handleThrowable(e)) {
            if (showErrorTips) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
        }
        // Converting the throwable into a response lets the success check below handle both paths
        // the same way.
        ApiException.fromThrowable(e).toResponse()
    }

    if (response.isSuccess) {
        onSuccess()
    } else {
        LogUtils.i("[实时语音]:删除语音接口失败。${response.msg}")
    }
}
