package com.solnevik.watcher.pages.home.dialog

import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.widget.ApiServiceHolder

// Sends the delete request for the voice with the given id.
internal class DeleteVoiceApiCall(private val id: Int) {
    /**
     * The id is sent as the only field of the request map.
     */
    suspend fun run(): ApiResponse<Unit> {
        return ApiServiceHolder.getApiService().deleteVoice(mapOf("id" to id))
    }
}
