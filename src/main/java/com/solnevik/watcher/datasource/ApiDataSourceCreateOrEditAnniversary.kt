/*
 * Sends an anniversary to apiService.saveAnniversary as a six-field map, wrapped in apiCall.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.Anniversary
import com.solnevik.watcher.ext.apiCall
import com.solnevik.watcher.utils.CacheUtils

suspend fun ApiDataSource.createOrEditAnniversary(data: Anniversary) = apiCall {
    // The sender's userId comes from CacheUtils, while the anniversary's own userId is sent as
    // friendId.
    apiService.saveAnniversary(

        mapOf(
            "id" to data.id,
            "userId" to CacheUtils.instance.userId,
            "friendId" to data.userId,
            "friendAvatar" to data.avatar,
            "title" to data.title,
            "anniversaryTime" to data.anniversaryTime
        )

    )
}
