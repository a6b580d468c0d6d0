package com.solnevik.watcher.pages.todo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.todo.TodoModel
import com.solnevik.watcher.bean.todo.TodoRsp
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.TodoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TodoViewModel @Inject constructor(val repository: TodoRepository) : ViewModel() {
    private val _finishResult = MutableLiveData<ApiResponse<Unit>>()
    private val _deleteResult = MutableLiveData<ApiResponse<Unit>>()

    val finishResult: LiveData<ApiResponse<Unit>> get() = _finishResult
    val deleteResult: LiveData<ApiResponse<Unit>> get() = _deleteResult

    fun deleteTodo(data: TodoModel) {
        viewModelScope.launch {
            // The repository response is passed straight through, and only the model's id is sent.
            _deleteResult.postValue(repository.getTodo(data.id))
        }
    }

    fun setTodoFinish(data: TodoModel, isFinish: Boolean) {
        viewModelScope.launch {
            // The item's other fields are resent unchanged, so only the finish flag differs from
            // what was stored.
            val result = repository.getTodoList(data.id, isFinish, data.content, data.listType)
            if (result.isSuccess()) {

            }
            _finishResult.postValue(result)
        }
    }

    private val _todoListResult = MutableLiveData<TodoRsp>()
    val todoListResult: LiveData<TodoRsp> get() = _todoListResult

    fun getTodoList(listType: Int = 0) {
        viewModelScope.launch {
            val todoRsp = TodoRsp()
            // Any type other than 1..4 loads all four quadrants
            if (listType !in 1..4) {
                // Each quadrant comes from its own getTodoDetail call keyed 1 to 4, so the default
                // listType 0 makes four sequential requests. A response with null data leaves that
                // field null.
                todoRsp.importantAndUrgent = repository.getTodoDetail(1).data?.importantAndUrgent
                todoRsp.importantButNutAndUrgent =
                    repository.getTodoDetail(2).data?.importantButNutAndUrgent
                todoRsp.notImportantButUrgent =
                    repository.getTodoDetail(3).data?.notImportantButUrgent
                todoRsp.notImportantNotUrgent = repository.getTodoDetail(4).data?.notImportantNotUrgent
            } else {
                // For 1..4 only the matching field is set. For example, listType 3 fills
                // notImportantButUrgent and leaves the other three null.
                when (listType) {
                    1 -> todoRsp.importantAndUrgent = repository.getTodoDetail(1).data?.importantAndUrgent
                    2 -> todoRsp.importantButNutAndUrgent =
                        repository.getTodoDetail(2).data?.importantButNutAndUrgent
                    3 -> todoRsp.notImportantButUrgent =
                        repository.getTodoDetail(3).data?.notImportantButUrgent
                    4 -> todoRsp.notImportantNotUrgent = repository.getTodoDetail(4).data?.notImportantNotUrgent
                }
            }
            // notifyType keeps the requested value, so 0 or any other out-of-range type is posted
            // as is rather than mapped to a quadrant.
            todoRsp.notifyType = listType
            _todoListResult.postValue(todoRsp)
        }
    }
}
