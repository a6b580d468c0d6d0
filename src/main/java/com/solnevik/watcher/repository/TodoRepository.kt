package com.solnevik.watcher.repository

import com.solnevik.watcher.bean.todo.TodoRsp
import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.ext.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TodoRepository @Inject constructor(private val dataSource: ApiDataSource) {

    /**
     * Passes the id to the data source's delete call.
     */
    suspend fun getTodo(todoId: Long): ApiResponse<Unit> = dataSource.deleteTodo(todoId)

    /**
     * A null id is passed on unchanged to the edit call.
     */
    suspend fun getTodoList(id: Long? = null, remind: Boolean, content: String, type: Int): ApiResponse<Unit> =
        dataSource.editTodo(id, remind, content, type)

    suspend fun getTodoDetail(type: Int): ApiResponse<TodoRsp> = dataSource.getTodoList(type)
}
