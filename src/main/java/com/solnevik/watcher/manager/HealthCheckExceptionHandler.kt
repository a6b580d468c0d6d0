/*
 * Exception handler for the location health check. It logs only the exception's simple class name
 * at debug level, so the message and stack trace are not kept.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.log.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HealthCheckExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        LogUtils.d("定位健康检查异常 type=${exception.javaClass.simpleName}")
    }

}
