package com.solnevik.watcher.datasource

import com.solnevik.watcher.ext.apiCall

suspend fun ApiDataSource.deleteTodo(id: Long) = apiCall {
    apiService.deleteTodo(hashMapOf("id" to id))
}
