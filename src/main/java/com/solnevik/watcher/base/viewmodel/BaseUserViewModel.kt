/*
 * Updates the user's profile through the repository on viewModelScope and publishes the outcome
 * via updateResult. On success it first sends an UpdateFriend command message carrying
 * CacheUtils.user, then posts the result.
 */
package com.solnevik.watcher.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.annotation.CmdType
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.UserRepository
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.launch

open class BaseUserViewModel(private val repository: UserRepository) : ViewModel() {
    private var _updateResult = MutableLiveData<ApiResponse<User>>()

    val updateResult: LiveData<ApiResponse<User>>
        get() = _updateResult

    /**
     * Only stage has a default; avatar, nickname and sex must be passed, even as null.
     */
    fun updateUserInfo(avatar: String?, nickname: String?, sex: Int?, stage: Int? = null) {
        viewModelScope.launch {
            val result = repository.updateUserInfo(avatar, nickname, sex, stage)
            // Failed updates send no command message but are still posted for observers.
            if (result.isSuccess) {
                CmdMsgManager.instance.sendCmdMessage(CmdType.UpdateFriend, CmdFriendBean(CacheUtils.user, 3))
            }
            _updateResult.postValue(result)
        }
    }
}
