/*
 * Loads the friend list and sends privacy permission changes for a given key, exposing each
 * outcome through LiveData. fetchFriendList posts a filtered copy of the result to friendList, and
 * updatePermissions sends the open and close id lists in turn, then posts one Boolean to
 * permissionResult. Both run in viewModelScope, and their results arrive through postValue.
 */
package com.solnevik.watcher.pages.privacy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.FriendRepository
import com.solnevik.watcher.repository.PrivacyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FriendPrivacySettingsDialogViewModel @Inject constructor(
    val repository: PrivacyRepository,
    private val friendRepository: FriendRepository
) : ViewModel() {

    private val friendList = MutableLiveData<ApiResponse<List<FriendList.Info>>>()
    private val permissionResult = MutableLiveData<Boolean>()

    fun getFriendList(): LiveData<ApiResponse<List<FriendList.Info>>> = friendList

    /**
     * Only page 1 is requested and key is passed through unchanged; a failed call still posts its
     * status and message, with null data.
     */
    fun fetchFriendList(key: String? = null) {
        viewModelScope.launch {
            val result = friendRepository.getFriendList(1, key)
            // Keeps entries that are not deleted and have a valid user id
            val infoList = if (result.isSuccess) {
                // A null body or list gives null data rather than an empty list.
                result.data?.list
                    ?.filter { it.deleteAt == 0L && it.userId > 0 }
                    ?.let { ArrayList(it) }
            } else {
                null
            }
            friendList.postValue(ApiResponse(result.status, result.msg, infoList))
        }
    }

    fun getPermissionResult(): LiveData<Boolean> = permissionResult

    /**
     * The close request starts after the open request finishes, even if it failed; the posted
     * value is true only when both responses report success.
     */
    fun updatePermissions(key: String, openList: List<Long>, closeList: List<Long>) {
        viewModelScope.launch {
            val openResult = submitPermissions(key, openList, open = true)
            val closeResult = submitPermissions(key, closeList, open = false)
            permissionResult.postValue(openResult.isSuccess && closeResult.isSuccess)
        }
    }

    private suspend fun submitPermissions(
        key: String,
        friendIds: List<Long>,
        open: Boolean
    ): ApiResponse<Unit> {
        // An empty id list makes no repository call and returns an ApiResponse with status 200.
        return if (friendIds.isNotEmpty()) {
            repository.updatePermissions(key, friendIds, open)
        } else {
            ApiResponse(200)
        }
    }
}
