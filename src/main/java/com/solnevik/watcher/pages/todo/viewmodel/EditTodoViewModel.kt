package com.solnevik.watcher.pages.todo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.todo.TodoModel
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.TodoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class EditTodoViewModel @Inject constructor(val repository: TodoRepository) : ViewModel() {
    private val _result = MutableLiveData<ApiResponse<TodoModel>>()
    val result: LiveData<ApiResponse<TodoModel>> get() = _result

    fun editTodo(id: Long? = null, isFinish: Boolean, content: String, listType: Int) {
        viewModelScope.launch {
            val result = repository.getTodoList(id, isFinish, content, listType)
            // A model is only built for a successful call with a non-null id. A new item (null id)
            // or a failure posts the status and message with null data.
            val data = if (result.isSuccess() && id != null) {
                TodoModel(id, listType = listType, isFinish = isFinish, content = content)
            } else {
                null
            }
            _result.postValue(ApiResponse(result.status, result.msg, data))
        }
    }

}
