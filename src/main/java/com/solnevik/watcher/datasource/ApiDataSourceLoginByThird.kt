/*
 * Passes a third-party account's unionId, platform code, avatar, nickname and phone to
 * apiService.login as one map, wrapped in apiCall.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.ext.apiCall

suspend fun ApiDataSource.loginByThird(
    unionId: String,
    platform: Int,
    avatar: String,
    nickname: String,
    phone: String
) = apiCall {
    apiService.login(
        mapOf(
            "unionId" to unionId,
            "platform" to platform,
            "avatar" to avatar,
            "nickname" to nickname,
            "phone" to phone
        )
    )
}
