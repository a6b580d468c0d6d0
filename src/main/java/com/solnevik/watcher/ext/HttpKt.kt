/*
 * Runs suspend network calls on the IO dispatcher and turns anything they throw, except
 * cancellation, into an error value. apiCall always returns an ApiResponse; apiCallResult returns
 * a Result that fails on thrown errors and on unsuccessful responses. With showToast set, both
 * show the response message or a generic network-error string.
 */
package com.solnevik.watcher.ext

import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <T> apiCall(
    showToast: Boolean = false,
    crossinline block: suspend CoroutineScope.() -> ApiResponse<T>
): ApiResponse<T> {
    return try {
        val response = withContext(Dispatchers.IO) { block() }
        // Unlike apiCallResult, no error toast is shown while login redirect is disabled.
        if (!response.isSuccess() && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
            response.showErrorToast()
        }
        response
    } catch (e: Throwable) {
        // Rethrowing cancellation lets the caller's coroutine still stop, since catching Throwable
        // would otherwise swallow it.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // The generic toast appears only when handleThrowable returns false.
        if (!HttpExceptionHandler.handleThrowable(e) && showToast) {
            toast(getApp().getString(R.string.tips_net_err))
        }
        ApiException.fromThrowable(e).toResponse()
    }
}

suspend inline fun <T> apiCallResult(
    showToast: Boolean = false,
    crossinline block: suspend CoroutineScope.() -> ApiResponse<T>
): Result<ApiResponse<T>> {
    return try {
        val response = withContext(Dispatchers.IO) { block() }
        if (response.isSuccess()) {
            Result.success(response)
        } else {
            if (showToast) response.showErrorToast()
            // An unsuccessful response becomes a failure carrying its status and msg, so callers
            // handle one failure path.
            Result.failure(ApiException(response.status, response.msg))
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (!HttpExceptionHandler.handleThrowable(e) && showToast) {
            toast(getApp().getString(R.string.tips_net_err))
        }
        Result.failure(ApiException.fromThrowable(e))
    }
}

fun ApiResponse<*>.showErrorToast() {
    // Copying msg into a local lets the null check smart-cast it.
    val msg = msg
    if (!msg.isNullOrEmpty()) {
        toast(msg)
    } else {
        toast(getApp().getString(R.string.tips_net_err))
    }
}
