/*
 * Exception handler that logs the whole Throwable under the manager's own log tag, instead of only
 * its class name like the other handlers.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.log.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key, val manager: LocationManager) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        LogUtils.eTag(manager.logTag,exception)
    }
}
