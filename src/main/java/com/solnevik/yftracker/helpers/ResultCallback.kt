package com.solnevik.yftracker.helpers

import okhttp3.Request

/**
 * Told the outcome of one request, on the main thread.
 */
abstract class ResultCallback<T> {
    abstract fun onError(request: Request, exception: Exception)

    abstract fun onResponse(response: T)
}

/** Delivers a parsed response to its callback. */
internal class SuccessResultCallbackTask(
    private val callback: ResultCallback<Any>,
    private val response: Any
) : Runnable {
    override fun run() = callback.onResponse(response)
}

/** Delivers a failure to its callback. */
internal class FailureStringCallbackTask(
    private val callback: ResultCallback<*>,
    private val request: Request,
    private val exception: Exception
) : Runnable {
    override fun run() = callback.onError(request, exception)
}
