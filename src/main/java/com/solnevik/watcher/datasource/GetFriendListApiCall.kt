/*
 * Requests one friend-list page from apiService, always passing 100 between page and key.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.getFriendListApiCall(
    page: Int,
    key: String,
) = apiService.getFriendList(page, 100, key)
