/*
 * Sends the chosen channel number to the server and returns its response unchanged.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.widget.ApiServiceHolder

class ChannelUploadRequest(private val channel:Int) {
    suspend fun send(): ApiResponse<Unit> {
        val apiService = ApiServiceHolder.ApiProvider.getService()
        // The request body is a one-entry map under the key choiceChannel.
        val choiceChannel = mapOf("choiceChannel" to channel)
       return apiService.uploadChannel(choiceChannel)
    }
}
