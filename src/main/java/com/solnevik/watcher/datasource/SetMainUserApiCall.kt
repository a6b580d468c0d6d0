/*
 * Wraps friendId in a single-entry map under "friendId" for apiService.setMainUser.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.setMainUserApiCall(friendId: Long) = apiService.setMainUser(
    mapOf(
        "friendId" to friendId
    )
)
