package com.solnevik.watcher.utils

import com.solnevik.watcher.ext.ApiResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Decides whether a failed request was already dealt with (an expired session sends the user to
 * login), so callers show their own error toast only when it was not. Every function answers
 * true when handled.
 */
object NetworkErrorHelper {

    /** A request failed with this exception. */
    internal fun handled(e: Throwable): Boolean = HttpExceptionHandler.handleThrowable(e)

    /** The server answered with a failure; 401 means the session has expired. */
    internal fun handled(response: ApiResponse<*>): Boolean {
        if (response.status != 401) return false
        return HttpExceptionHandler.handleThrowable(HttpException(Response.error<Any>(401, "".toResponseBody())))
    }

    fun isHandled(response: ApiResponse<*>): Boolean = handled(response)
    fun isErrorHandled(response: ApiResponse<*>): Boolean = handled(response)
    fun handleResponse(response: ApiResponse<*>): Boolean = handled(response)
    fun handleResponseError(response: ApiResponse<*>): Boolean = handled(response)
    fun interceptResponse(response: ApiResponse<*>): Boolean = handled(response)
    fun handleApiError(response: ApiResponse<*>): Boolean = handled(response)

    fun isErrorHandled(e: Throwable): Boolean = handled(e)
    fun handleThrowable(e: Throwable): Boolean = handled(e)
    fun handleException(e: Throwable): Boolean = handled(e)
    fun handleError(e: Throwable): Boolean = handled(e)
    fun interceptThrowable(e: Throwable): Boolean = handled(e)
    fun isIgnorable(e: Throwable): Boolean = handled(e)
    fun isNetworkError(e: Throwable): Boolean = handled(e)
    fun isNetworkException(e: Throwable): Boolean = handled(e)

    object ResponseChecks {
        fun handleResponse(response: ApiResponse<*>): Boolean = handled(response)
        fun interceptResponse(response: ApiResponse<*>): Boolean = handled(response)
        fun handleError(e: Throwable): Boolean = handled(e)
        fun interceptError(e: Throwable): Boolean = handled(e)
    }
}
