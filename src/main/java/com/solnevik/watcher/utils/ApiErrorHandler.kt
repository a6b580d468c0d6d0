package com.solnevik.watcher.utils

import com.solnevik.watcher.ext.ApiResponse

/**
 * Request-failure checks (see NetworkErrorHelper); true when the failure was already dealt with.
 */
object ApiErrorHandler {
    fun handleThrowable(e: Throwable): Boolean = NetworkErrorHelper.handled(e)

    fun handleException(e: Throwable): Boolean = NetworkErrorHelper.handled(e)

    fun handleResponse(response: ApiResponse<*>): Boolean = NetworkErrorHelper.handled(response)

    fun handleResponseError(response: ApiResponse<*>): Boolean = NetworkErrorHelper.handled(response)

    /** Error toasts stay on unless a login redirect is switched off. */
    fun isToastSuppressed(): Boolean = HttpExceptionHandler.isLoginRedirectDisabled()
}
