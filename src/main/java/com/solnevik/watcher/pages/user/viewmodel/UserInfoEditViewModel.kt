/*
 * Backs a profile edit screen with five network actions that do not depend on each other. Each
 * public action launches a viewModelScope coroutine, calls UserRepository or LoginRepository, and
 * posts the returned ApiResponse into its own MutableLiveData. Matching getters hand those holders
 * out as read-only LiveData, so the view observes results while only this class writes them. No
 * call order is required, and nothing stops repeated calls from starting several requests.
 */
package com.solnevik.watcher.pages.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.base.viewmodel.BaseUserViewModel
import com.solnevik.watcher.bean.Anniversary
import com.solnevik.watcher.bean.login.Cut
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.LoginRepository
import com.solnevik.watcher.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class UserInfoEditViewModel @Inject constructor(
    private val repository: UserRepository,
    private val loginRepository: LoginRepository
) : BaseUserViewModel(repository) {

    private var loginCutResult = MutableLiveData<ApiResponse<Cut>>()
    private var unregisterResult = MutableLiveData<ApiResponse<Unit>>()
    private var logoutResult = MutableLiveData<ApiResponse<Unit>>()
    private var createOrEditAnniversaryResult = MutableLiveData<ApiResponse<Anniversary?>>()
    private var chooseAnniversaryResult = MutableLiveData<ApiResponse<Anniversary?>>()


    fun chooseAnniversary(
        userId: Long,
        friendId: Long,
        friendAvatar: String,
    ) {
        viewModelScope.launch {
            val result = repository.chooseAnniversary(
                userId,
                friendId,
                friendAvatar
            )
            // postValue delivers on the main thread; if two results arrive before it dispatches,
            // observers see only the latest one.
            chooseAnniversaryResult.postValue(result)
        }
    }

    fun createOrEditAnniversary(data: Anniversary) {
        viewModelScope.launch {
            val result = repository.createOrEditAnniversary(data)
            createOrEditAnniversaryResult.postValue(result)
        }
    }

    /**
     * Returning the MutableLiveData typed as LiveData keeps observers from posting into it.
     */
    fun getChooseAnniversaryResult(): LiveData<ApiResponse<Anniversary?>> {
        return chooseAnniversaryResult
    }

    fun getLoginCutResult(): LiveData<ApiResponse<Cut>> {
        return loginCutResult
    }

    fun getLogoutResult(): LiveData<ApiResponse<Unit>> {
        return logoutResult
    }

    fun getUnregisterResult(): LiveData<ApiResponse<Unit>> {
        return unregisterResult
    }

    fun getCreateOrEditAnniversaryResult(): LiveData<ApiResponse<Anniversary?>> {
        return createOrEditAnniversaryResult
    }

    fun loginCut() {
        viewModelScope.launch {
            val result = loginRepository.getCutInfo()
            loginCutResult.postValue(result)
        }
    }

    fun logout() {
        viewModelScope.launch {
            val result = loginRepository.logout()
            logoutResult.postValue(result)
        }
    }

    /**
     * Unregister goes through UserRepository, while logout and loginCut go through
     * LoginRepository.
     */
    fun unregister() {
        viewModelScope.launch {
            val result =
                repository.unregister()
            unregisterResult.postValue(result)
        }
    }

}
