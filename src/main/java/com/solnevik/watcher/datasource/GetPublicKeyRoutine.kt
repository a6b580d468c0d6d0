/*
 * Wraps ApiService.getPublicKey so an instance can be called directly as a suspend function.
 */
package com.solnevik.watcher.datasource

import api.ApiService
import com.solnevik.watcher.bean.friend.PublicKey
import com.solnevik.watcher.ext.ApiResponse

class GetPublicKeyRoutine(private val apiService: ApiService) {
    suspend operator fun invoke() : ApiResponse<PublicKey> = apiService.getPublicKey()
}
