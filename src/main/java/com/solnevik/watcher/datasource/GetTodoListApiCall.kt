package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.todo.TodoRsp
import com.solnevik.watcher.ext.ApiResponse

/**
 * listType goes straight to getTodoList with no range check here.
 */
internal suspend fun ApiDataSource.getTodoListApiCall(listType: Int): ApiResponse<TodoRsp> =
    apiService.getTodoList(listType)
