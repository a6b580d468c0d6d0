/*
 * Forwards the user id, friend id and friend avatar to apiService.chooseAnniversary and returns
 * its Anniversary response unchanged.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.Anniversary
import com.solnevik.watcher.ext.ApiResponse

internal suspend fun ApiDataSource.chooseAnniversaryApiCall(
    userId: Long, friendId: Long, friendAvatar: String
): ApiResponse<Anniversary> =
    apiService.chooseAnniversary(userId = userId, friendId = friendId, avatar = friendAvatar)
