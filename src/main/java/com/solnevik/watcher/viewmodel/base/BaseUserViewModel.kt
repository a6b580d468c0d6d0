/*
 * Updates profile fields and uploads avatars through UserRepository, publishing outcomes via
 * LiveData. A profile update caches the returned user and republishes it with code 200, or posts
 * code -1 with the server message on failure. Avatar upload reads the file on the IO dispatcher
 * and posts the repository's URL result, or null when the file is missing or unreadable.
 */
package com.solnevik.watcher.viewmodel.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnevik.watcher.bean.Birthday
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.base.UserRepository
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FileUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseUserViewModel : ViewModel() {

    val repository = UserRepository()

    private var updateResult = MutableLiveData<ApiResponse<User>>()

    private var avatarUrl = MutableLiveData<String?>()

    fun updateUserInfo(
        avatar: String?, nickname: String?,
        sex: Int?, date: String?, isLunar: Boolean
    ) {
        viewModelScope.launch {
            val result = repository.updateUserInfo(
                avatar, nickname, sex, date?.let {
                    Birthday(it, isLunar)
                }
            )
            val data = result.data
            // A success that carries no user counts as failure, so observers see code 200 only
            // together with a non-null user.
            if (result.isSuccess && data != null) {
                CacheUtils.saveUser(data)
                updateResult.postValue(ApiResponse(200, result.msg, data))
            } else {
                updateResult.postValue(ApiResponse(-1, result.msg))
            }
        }
    }

    fun uploadAvatar(path: String) {
        // Dispatchers.IO is used because the existence check and the byte read block the thread.
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(path)
            if (!file.exists()) {
                avatarUrl.postValue(null)
                return@launch
            }
            val bytes = FileUtils.readBytes(file)
            if (bytes == null) {
                avatarUrl.postValue(null)
                return@launch
            }
            val result = repository.uploadAvatar(bytes, file.name)
            // The repository's result is posted unchanged, so a null URL can also mean the upload
            // itself failed.
            avatarUrl.postValue(result)
        }
    }

    fun getAvatarUrlliveData(): LiveData<String?> = avatarUrl

    fun updateResultLiveData(): LiveData<ApiResponse<User>> = updateResult
}
