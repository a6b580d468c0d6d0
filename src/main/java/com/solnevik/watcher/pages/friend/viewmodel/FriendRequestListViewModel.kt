/*
 * Handles accepting friend requests and editing permissions from a list screen, and reports each
 * result as a one-off event on a MutableSharedFlow instead of LiveData. Each action starts a
 * coroutine in viewModelScope, calls a repository, and emits one ApiResponse. A successful accept
 * also tells FriendManager to switch to the new friend and refresh its list. Only one emit happens
 * per call, so collectors should be running before an action is triggered.
 */
package com.solnevik.watcher.pages.friend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.friend.ConfirmAdd
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.repository.FriendRepository
import com.solnevik.watcher.repository.PrivacyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FriendRequestListViewModel @Inject constructor(
    private val repository: FriendRepository,
    private val privacyRepository: PrivacyRepository
) : ViewModel() {
    /**
     * No replay or buffer is set, so an emit with no active collector is dropped, and with
     * collectors it suspends until all of them have received it.
     */
    private val confirmAddFlow = MutableSharedFlow<ApiResponse<ConfirmAdd>>()
    private val permissionFlow = MutableSharedFlow<ApiResponse<Permission>>()

    fun confirmAdd(friendRequest: FriendRequest, permission: Permission? = null) {
        viewModelScope.launch {
            val result = repository.confirmAdd(friendRequest, permission)
            val data = result.data
            val userId = friendRequest.userId
            if (result.isSuccess()) {
                FriendManager.getInstance().switchFriend(userId)
                FriendManager.getInstance().refreshFriendList()
            }
            // The requester's userId is stamped on the response data even when the call failed, as
            // long as data is not null, so a collector can tell which row the result belongs to.
            data?.friendUserId = userId
            confirmAddFlow.emit(ApiResponse(result.status, result.msg, data))
        }
    }

    /**
     * This returns the mutable flow itself, so callers could also emit into it.
     */
    fun getConfirmAddFlow(): MutableSharedFlow<ApiResponse<ConfirmAdd>> = confirmAddFlow

    fun getPermissionFlow(): MutableSharedFlow<ApiResponse<Permission>> = permissionFlow

    /**
     * Unlike the detail screen, this never touches FriendManager.
     */
    fun updatePermissions(old: Permission, update: Permission, friendId: Long) {
        viewModelScope.launch {
            val updatePermissions = privacyRepository.updatePermissions(old, update, friendId)
            // The emit happens whatever the status, and the data is always the requested update.
            permissionFlow.emit(ApiResponse(updatePermissions.status, updatePermissions.msg, update))
        }
    }
}
