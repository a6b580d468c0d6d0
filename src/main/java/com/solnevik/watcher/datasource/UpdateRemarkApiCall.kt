/*
 * Sends friendId and remark in a map to apiService.updateRemark, whose response carries no
 * payload.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.ext.ApiResponse

internal suspend fun ApiDataSource.updateRemarkApiCall(friendId: Long, remark: String): ApiResponse<Unit> =
    apiService.updateRemark(mapOf("friendId" to friendId, "remark" to remark))
