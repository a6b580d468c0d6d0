/*
 * Runs friend-related requests (profile lookup, permission, relation and remark updates, main-user
 * choice, deletion) and publishes each outcome to its own LiveData. Every public method launches a
 * coroutine in viewModelScope, awaits one repository call and posts the result with postValue, so
 * observers receive it on the main thread. No state is shared between the methods apart from these
 * result holders.
 */
package com.solnevik.watcher.pages.friend.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.repository.FriendRepository
import com.solnevik.watcher.repository.PrivacyRepository
import com.solnevik.watcher.widget.im.CmdMsgManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Hilt supplies both repositories; each private mutable holder below is exposed only as read-only
 * LiveData.
 */
@HiltViewModel
class FriendInfoViewModel @Inject constructor(
    private val repository: FriendRepository,
    private val privacyRepository: PrivacyRepository
) : ViewModel() {

    private val _friendInfoResult = MutableLiveData<ApiResponse<FriendInfo>>()
    val friendInfoResult: LiveData<ApiResponse<FriendInfo>> = _friendInfoResult

    private val _relationResult = MutableLiveData<ApiResponse<Int>>()
    val relationResult: LiveData<ApiResponse<Int>> = _relationResult

    private val _remarkResult = MutableLiveData<ApiResponse<String>>()
    val remarkResult: LiveData<ApiResponse<String>> = _remarkResult

    private val _mainUserResult = MutableLiveData<ApiResponse<Unit>>()
    val mainUserResult: LiveData<ApiResponse<Unit>> = _mainUserResult

    private val _deleteFriendResult = MutableLiveData<ApiResponse<Unit>>()
    val deleteFriendResult: LiveData<ApiResponse<Unit>> = _deleteFriendResult

    private val _permissionResult = MutableLiveData<ApiResponse<Permission>>()
    val permissionResult: LiveData<ApiResponse<Permission>> = _permissionResult

    fun getFriendInfo(queryId: Long) {
        // The coroutine is cancelled when the ViewModel is cleared, and then nothing is posted; if
        // calls overlap, the holder keeps whichever result was posted last.
        viewModelScope.launch {
            val response = repository.getFriendInfo(queryId)
            _friendInfoResult.postValue(response)
        }
    }

    fun updatePermissions(old: Permission, update: Permission,friendId: Long) {
        viewModelScope.launch {
            val response = privacyRepository.updatePermissions(old,update,friendId)
            // The posted data is the requested `update`, not a server payload, so it is present
            // even when the call failed; observers must check status.
            _permissionResult.postValue( ApiResponse(response.status, response.msg, update))
        }
    }

    fun updateRelation(friendId: Long, relation: Int) {
        viewModelScope.launch {
            val response = repository.updateRelation(friendId, relation)
            // Same pattern: status and msg come from the server, while the data is the relation
            // value the caller asked for.
            _relationResult.postValue(ApiResponse(response.status, response.msg, relation))
        }
    }

    fun updateRemark(friendId: Long, remark: String) {
        viewModelScope.launch {
            val response = repository.updateRemark(friendId, remark)
            // Only on success are the shared friend list refreshed and a change notice sent, both
            // before the result is posted.
            if (response.isSuccess()){
                FriendManager.getInstance().refreshFriendList()
                CmdMsgManager.getInstance().sendFriendInfoChanged()
            }
            _remarkResult.postValue(ApiResponse(response.status, response.msg, remark))
        }
    }

    fun setMainUser(mainUser: Long) {
        viewModelScope.launch {
            val response = repository.setMainUser(mainUser)
            // The repository response is forwarded unchanged.
            _mainUserResult.postValue(response)
        }
    }

    fun deleteFriend(friendId: Long) {
        viewModelScope.launch {
            val response = repository.deleteFriend(friendId)
            _deleteFriendResult.postValue(response)
        }
    }
}
