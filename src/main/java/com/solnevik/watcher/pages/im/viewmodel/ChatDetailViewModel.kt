/*
 * Sends friend relation and remark updates from viewModelScope and reports each outcome through
 * its own LiveData. Each result is an ApiResponse built from the server status and message plus
 * the value the caller requested, so observers get the sent value even when the update fails.
 */
package com.solnevik.watcher.pages.im.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.repository.FriendRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChatDetailViewModel @Inject constructor(
    val repository: FriendRepository
) : ViewModel() {

    /**
     * These are kept private and mutable, and are exposed below only as read-only LiveData.
     */
    private val _relationResult = MutableLiveData<ApiResponse<Int>>()
    private val _remarkResult = MutableLiveData<ApiResponse<String>>()

    val relationResult: LiveData<ApiResponse<Int>>
        get() = _relationResult

    val remarkResult: LiveData<ApiResponse<String>>
        get() = _remarkResult

    /**
     * 更新好友关系
     * @param friendId 好友 ID
     * @param relation 关系类型
     */
    fun updateRelation(friendId: Long, relation: Int) {
        // The launch is tied to the ViewModel, so clearing it cancels the request and no result is
        // posted.
        viewModelScope.launch {
            val response = repository.updateRelation(friendId, relation)
            // postValue may merge rapid successive results, so observers could see only the latest
            // one.
            _relationResult.postValue(ApiResponse(response.status, response.msg, relation))
        }
    }

    /**
     * 更新好友备注
     * @param friendId 好友 ID
     * @param remark 备注
     */
    fun updateRemark(friendId: Long, remark: String) {
        viewModelScope.launch {
            val response = repository.updateRemark(friendId, remark)
            // The shared friend list is refreshed only on success, but the remark result is posted
            // either way.
            if (response.isSuccess()) {
                FriendManager.instance.refreshFriendList()
            }
            _remarkResult.postValue(ApiResponse(response.status, response.msg, remark))
        }
    }
}
