/*
 * Updates user info by mapping avatar, nickname, sex and stage into apiService.updateUserInfo;
 * null arguments stay in the map as null values.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse

internal suspend fun ApiDataSource.updateUserInfoApiCall(
    avatar: String?,
    nickname: String?,
    sex: Int?,
    stage: Int?
): ApiResponse<User> =
    apiService.updateUserInfo(mapOf("avatar" to avatar, "nickname" to nickname, "sex" to sex, "stage" to stage))
