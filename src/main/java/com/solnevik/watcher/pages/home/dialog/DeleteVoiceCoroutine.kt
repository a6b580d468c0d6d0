package com.solnevik.watcher.pages.home.dialog

import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes a voice and runs onSuccess when the server accepts it.
internal class DeleteVoiceCoroutine(private val onSuccess: () -> Unit, private val id: Int) {
    suspend fun run() {
        // Failure toasts are switched off for this request.
        val toast = false
        val response =
            try {
                // The request runs on the IO dispatcher, then the result comes back to the
                // caller's context before onSuccess runs.
                withContext(Dispatchers.IO) {
                    DeleteVoiceApiCall(id).run()
                }.also {
                    if (!it.isSuccess &&
                        !NetworkErrorHelper.isHandled(it) &&
                        toast
                    ) {
                        if (!it.msg.isNullOrEmpty()) {
                            com.mc.fastkit.ext.showToast(it.msg!!)
                        }
                    }
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.isNetworkException(e) && toast) {
                    com.mc.fastkit.ext.showToast("请检查网络状况!")
                }
                // Any other Throwable from the request becomes a response, so a failure only skips
                // onSuccess.
                ApiException.fromThrowable(e).toResponse()
            }
        // Nothing else happens on failure.
        if (response.isSuccess) {
            onSuccess()
        }
    }
}
