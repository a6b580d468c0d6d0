/*
 * Removes a friend relation by sending friendId through apiCall.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.ext.apiCall

suspend fun ApiDataSource.deleteFriend(friendId: Long) = apiCall { apiService.deleteRelation(mapOf("friendId" to friendId)) }
