/*
 * Uploads raw voice bytes to object storage through TosUtils, then registers the returned URL,
 * together with the cover and title, through the account API. The steps run in a fixed order: a
 * null or empty URL stops the process before any API call. onFailed can fire at either stage,
 * while onSuccess fires only after the API reports success. An exception thrown by uploadFile is
 * not caught here, so neither callback runs in that case.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showError
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.TosUtils
import session.DataProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadVoiceCoroutine(
    onFailed: () -> Unit,
    onSuccess: () -> Unit,
    byteArray: ByteArray,
    fileName: String,
    cover: String,
    title: String
) {
    val url = withContext(Dispatchers.IO) {
        TosUtils.uploadFile(byteArray, fileName)
    }
    if (url == null || url.isEmpty()) {
        // onFailed runs before the log line, and the return skips the API request.
        onFailed()
        LogUtils.e("[实时语音]: 上传火山云失败。")
        return
    }

    // 接口失败时不弹出提示
    val showToast = false
    val response: ApiResponse<*> = try {
        val r = withContext(Dispatchers.IO) {
            // The uploaded URL is sent under the key voice.
            DataProvider.accountDao.uploadVoice(mapOf(
                "cover" to cover,
                "voice" to url,
                "title" to title))
        }
        if (!r.isSuccess && !HttpExceptionHandler.shouldSkipErrorTip() && showToast) {
            showError(r)
        }
        r
    } catch (e: Throwable) {
        // Cancellation propagates instead of being reported through onFailed.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (!HttpExceptionHandler.handleThrowable(e) && showToast) {
            toast(getApp().getString(R.string.tips_net_err))
        }
        // Converting the error into a response lets the check below route it to onFailed.
        ApiException.fromThrowable(e).toResponse<Unit>()
    }
    if (response.isSuccess) {
        onSuccess()
    } else {
        onFailed()
        LogUtils.e("[实时语音]: 上传语音接口失败。${response.msg}")
    }
}
