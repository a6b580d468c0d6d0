/*
 * Confirms a friend relation through apiService.confirmRelation, passing code as its own argument
 * and again inside the body map with relation and sensSetting.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.friend.ConfirmAdd
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.ext.ApiResponse

internal suspend fun ApiDataSource.confirmAddApiCall(
    code: Long,
    relation: Int,
    sensSetting: Permission
): ApiResponse<ConfirmAdd> =
    apiService.confirmRelation(code, mapOf("code" to code, "relation" to relation, "sensSetting" to sensSetting))
