/*
 * Loads the privacy settings and sends per-friend permission updates through PrivacyRepository,
 * exposing each result as LiveData. loadPrivacySettings posts the repository response unchanged to
 * privacySettings. Both update methods post to the shared updateResult, so an observer cannot tell
 * which call a value came from.
 */
package com.solnevik.watcher.pages.privacy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.privacy.PrivacyRes
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.PrivacyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PrivacySettingsViewModel @Inject constructor(
    val repository: PrivacyRepository
) : ViewModel() {

    private val privacySettings = MutableLiveData<ApiResponse<PrivacyRes>>()
    private val updateResult = MutableLiveData<ApiResponse<Unit>>()

    fun loadPrivacySettings() {
        viewModelScope.launch {
            val result = repository.getPrivacySettings()
            privacySettings.postValue(result)
        }
    }

    fun getPrivacySettings(): LiveData<ApiResponse<PrivacyRes>> = privacySettings

    fun getUpdateResult(): LiveData<ApiResponse<Unit>> = updateResult

    /**
     * Wraps the single friendId in a list and reposts only the status and msg of the response.
     */
    fun updatePermission(key: String, friendId: Long, open: Boolean) {
        viewModelScope.launch {
            val result = repository.updatePermissions(key, mutableListOf(friendId), open)
            updateResult.postValue(ApiResponse(result.status, result.msg))
        }
    }

    /**
     * Behaves like updatePermission with open fixed to false.
     */
    fun updatePermissions(key: String, friendId: Long) {
        viewModelScope.launch {
            val result = repository.updatePermissions(key, mutableListOf(friendId), false)
            updateResult.postValue(ApiResponse(result.status, result.msg))
        }
    }
}
