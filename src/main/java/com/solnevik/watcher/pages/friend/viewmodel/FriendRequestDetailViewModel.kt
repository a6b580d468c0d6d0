/*
 * Backs a friend request detail screen by running two server calls in viewModelScope and handing
 * their results to the UI as LiveData. Accepting a request goes through FriendRepository, and
 * editing a friend's permissions goes through PrivacyRepository. After either call succeeds,
 * FriendManager is told to switch friend before the result is posted. Observers read the public
 * read-only properties, while only this class writes the private MutableLiveData behind them.
 */
package com.solnevik.watcher.pages.friend.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.friend.ConfirmAdd
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.repository.FriendRepository
import com.solnevik.watcher.repository.PrivacyRepository
import com.solnevik.watcher.utils.CacheUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FriendRequestDetailViewModel @Inject constructor(
    private val repository: FriendRepository,
    private val privacyRepository: PrivacyRepository
) :
    ViewModel() {
    /**
     * Fed only by confirmAdd, which posts every response, success or not.
     */
    private val confirmAddResult = MutableLiveData<ApiResponse<ConfirmAdd>>()
    /**
     * Fed only by updatePermissions.
     */
    private val permissionResult = MutableLiveData<ApiResponse<Permission>>()

    /**
     * permission defaults to null and is handed to the repository unchanged.
     */
    fun confirmAdd(friendRequest: FriendRequest, permission: Permission? = null) {
        viewModelScope.launch {
            val confirmAdd = repository.confirmAdd(friendRequest, permission)
            if (confirmAdd.isSuccess()) {
                // The switch runs before the post, so observers only see a success once
                // FriendManager has been told about the new friend.
                FriendManager.getInstance().switchFriend(friendRequest.userId)
            }
            // postValue can be called from any thread; if several posts land before the main
            // thread runs, observers get only the last one.
            confirmAddResult.postValue(confirmAdd)
        }
    }

    val confirmAddData: LiveData<ApiResponse<ConfirmAdd>>
        get() = confirmAddResult

    val permissionData: LiveData<ApiResponse<Permission>>
        get() = permissionResult

    fun updatePermissions(old: Permission, update: Permission, friendId: Long) {
        viewModelScope.launch {
            val updatePermissions = privacyRepository.updatePermissions(old, update, friendId)
            if (updatePermissions.isSuccess()) {
                // This switches to the signed-in user from CacheUtils, not to friendId.
                FriendManager.getInstance().switchFriend(CacheUtils.getUserId())
            }
            // The payload is always the requested update, never what the server returned, so
            // observers must check the status before trusting it.
            permissionResult.postValue(ApiResponse(updatePermissions.status, updatePermissions.msg, update))
        }
    }
}
