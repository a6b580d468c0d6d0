package com.solnevik.watcher.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 封装具体的业务调用
 */
class GetOrRetryCall<T>(private val call: suspend CoroutineScope.() -> T) {
    /**
     * 执行业务调用
     */
    suspend operator fun CoroutineScope.invoke(): T = call()
}
