package com.solnevik.watcher.datasource

import com.solnevik.watcher.ext.apiCall

/**
 * id is nullable, and a null id goes into the map as a null value.
 */
suspend fun ApiDataSource.editTodo(id: Long?, isFinish: Boolean, content: String, listType: Int) = apiCall {
    apiService.editTodo(
        mapOf(
            "id" to id,
            "isFinish" to isFinish,
            "content" to content,
            "listType" to listType
        )
    )
}
