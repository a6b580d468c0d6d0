package com.solnevik.watcher.utils

/**
 * Request-failure checks (see NetworkErrorHelper); true when the failure was already dealt with.
 */
object NetErrorHandler {
    fun handleThrowable(e: Throwable): Boolean = NetworkErrorHelper.handled(e)

    fun isLoginRedirectDisabled(): Boolean = HttpExceptionHandler.isLoginRedirectDisabled()
}
