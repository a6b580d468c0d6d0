/*
 * Suspends the caller for 200 milliseconds on each invocation.
 */
package com.solnevik.watcher.manager

import kotlinx.coroutines.delay

/**
 * 重试时的延迟策略
 */
class RetryDelay {
    suspend operator fun invoke() {
        delay(200)
    }
}
