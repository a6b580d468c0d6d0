/*
 * Passes the numeric code straight to apiService.getPreConfirmFriend and returns its result.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.preConfirmAddApiCall(code: Long) = apiService.getPreConfirmFriend(code)
