/*
 * Sends a friend application by packing the code, relation and sensitive-permission setting into a
 * map body for apiService.applyFriend.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.friend.FriendApply
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.ext.ApiResponse

internal suspend fun ApiDataSource.applyAddFriendApiCall(code: Long, relation: Int, sensSetting: Permission): ApiResponse<FriendApply> =
    apiService.applyFriend(mapOf("code" to code, "relation" to relation, "sensSetting" to sensSetting))
