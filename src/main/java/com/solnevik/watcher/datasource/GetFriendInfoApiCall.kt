/*
 * Passes queryId unchanged to apiService.getFriendInfo and returns its result.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.getFriendInfoApiCall(queryId: Long) = apiService.getFriendInfo(queryId)
