/*
 * Calls onCheck once per interval until the coroutine is cancelled, waiting a full interval before
 * the first call.
 */
package com.solnevik.watcher.location

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun monitorVerificationRecovery(
    intervalMillis: Long,
    onCheck: () -> Unit
) {
    while (currentCoroutineContext().isActive) {
        delay(intervalMillis)
        onCheck()
    }
}
