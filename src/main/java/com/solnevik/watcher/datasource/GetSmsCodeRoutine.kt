/*
 * Binds a phone number at construction and passes it to ApiService.getSmsCode when invoked.
 */
package com.solnevik.watcher.datasource

import api.ApiService
import com.solnevik.watcher.ext.ApiResponse

class GetSmsCodeRoutine(private val apiService:ApiService, private val phone:String) {
    suspend operator fun invoke() : ApiResponse<Unit> = apiService.getSmsCode(phone)
}
