/*
 * Builds the sendVoice request body from three fields and returns the service's ApiResponse
 * unchanged.
 */
package com.solnevik.watcher.pages.home.dialog

import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.widget.ApiServiceHolder

// Sends the request that delivers a voice to a friend.
internal class SendVoiceApiCall(
    private val isCommon: Boolean,
    private val id: Int,
    private val friendId: Long,
) {
    /**
     * Suspends until the service call completes; exceptions are not caught here, so callers must
     * handle them.
     */
    suspend fun run(): ApiResponse<Unit> {
        return ApiServiceHolder.getApiService().sendVoice(
            mapOf(
                "isCommon" to isCommon,
                "id" to id,
                "friendId" to friendId,
            ),
        )
    }
}
