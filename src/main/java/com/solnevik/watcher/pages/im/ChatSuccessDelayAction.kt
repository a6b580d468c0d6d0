/*
 * Waits 100 milliseconds, then refreshes the chat to its latest messages; it must run inside a
 * coroutine.
 */
package com.solnevik.watcher.pages.im

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class ChatSuccessDelayAction(private val activity: ChatActivity) {
    suspend fun run() {
        delay(100.milliseconds)
        activity.refreshToLatestMessages()
    }
}
