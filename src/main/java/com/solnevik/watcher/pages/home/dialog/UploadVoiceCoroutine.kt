package com.solnevik.watcher.pages.home.dialog

import com.mc.fastkit.ext.toast
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.utils.TosUtils
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.widget.ApiServiceHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * First uploads the file bytes, then posts cover, voice and title. onFailed fires when the
 * file upload returns nothing or the post fails, and onSuccess only on a successful response.
 */
suspend inline fun uploadVoiceCoroutine(
    noinline onFailed: () -> Unit,
    noinline onSuccess: () -> Unit,
    byteArray: ByteArray,
    fileName: String,
    cover: String?,
    title: String
) {
    val voice = withContext(Dispatchers.IO) { TosUtils.uploadBytes(byteArray, fileName) }
    if (voice.isNullOrEmpty()) {
        onFailed()
        return
    }
    // Error toasts are turned off for this request
    val showToast = false
    val response = try {
        val result = withContext(Dispatchers.IO) {
            ApiServiceHolder.api().uploadVoice(
                mapOf(
                    "cover" to cover,
                    "voice" to voice,
                    "title" to title
                )
            )
        }


        if (!result.isSuccess && !NetworkErrorHelper.isHandled(result) && showToast) {
            result.msg?.takeIf { it.isNotEmpty() }?.let { toast(it) }
        }

        result
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (!NetworkErrorHelper.isNetworkException(e) && showToast) {
            toast("请检查网络状况!")
        }
        // Exceptions become an error response, so the success check below sees them without
        // rethrowing.
        ApiException.fromThrowable(e).toResponse()
    }






    if (response.isSuccess) {
        onSuccess()
    } else {
        onFailed()
    }
}
