/*
 * Loads the current user's info and performs logout for a screen. Each public call launches a
 * coroutine in viewModelScope, asks a repository for the result and posts the returned ApiResponse
 * into a private LiveData that observers read through a read-only getter.
 */
package com.solnevik.watcher.pages.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.AppRepository
import com.solnevik.watcher.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MineViewModel @Inject constructor(
    private val repository: AppRepository,
    private val userRepository: UserRepository

) : ViewModel() {
    private val logoutResult = MutableLiveData<ApiResponse<Unit>>()
    /**
     * Exposed only as LiveData, so nothing outside this class can write it; observers receive the
     * last posted ApiResponse, whether success or failure.
     */
    val logoutResultData: LiveData<ApiResponse<Unit>> get() = logoutResult

    private val friendList = MutableLiveData<ApiResponse<List<FriendList.Info>>>()
    val friendListData: LiveData<ApiResponse<List<FriendList.Info>>> get() = friendList

    private val userInfo = MutableLiveData<ApiResponse<User>>()
    val userInfoData: LiveData<ApiResponse<User>> get() = userInfo

    fun getUserInfo() {
        // Tied to viewModelScope, so the fetch is cancelled and nothing is posted once the
        // ViewModel is cleared.
        viewModelScope.launch {
            val result = userRepository.fetchUserInfo()
            userInfo.postValue(result)
        }
    }

    fun logout() {
        viewModelScope.launch {
            val result = repository.logout()
            logoutResult.postValue(result)
        }
    }
}
