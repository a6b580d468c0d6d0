/*
 * Applies a suspending request's result only if no newer runLatest call began meanwhile and the
 * coroutine is still active. If calls 1 and 2 start and call 1 finishes last, its result is
 * dropped.
 */
package com.solnevik.watcher.pages.track

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 最后一次请求优先：新请求开始后，旧请求即使后返回也不会覆盖最新结果。
 */
internal class TrackRequestGate {

    private var requestVersion = 0L

    suspend fun <T> runLatest(
        block: suspend () -> T,
        apply: (T) -> Unit
    ) {
        val requestVersion = ++this.requestVersion
        val result = block()
        currentCoroutineContext().ensureActive()

        if (requestVersion == this.requestVersion) {
            apply(result)
        }
    }

}
