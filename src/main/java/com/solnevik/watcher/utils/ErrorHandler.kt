package com.solnevik.watcher.utils

import com.solnevik.watcher.ext.ApiResponse

/**
 * Request-failure checks (see NetworkErrorHelper); true when the failure was already dealt with.
 */
object ErrorHandler {
    fun handleException(e: Throwable): Boolean = NetworkErrorHelper.handled(e)

    fun handleResponse(response: ApiResponse<*>): Boolean = NetworkErrorHelper.handled(response)
}
