/*
 * Exception handler for verification health checks. It writes only the exception's simple class
 * name at debug level under the manager's log tag, so a failure is noted but its details are not
 * kept.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.log.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class VerificationExceptionHandler(key: CoroutineExceptionHandler.Key, val locationManager: LocationManager) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        LogUtils.dTag(locationManager.logTag,"核验健康检查异常 type=${exception.javaClass.simpleName}")

    }
}
