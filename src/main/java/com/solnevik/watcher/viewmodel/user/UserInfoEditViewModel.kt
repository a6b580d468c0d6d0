/*
 * Runs account actions for the user info edit screen. Each public method launches a coroutine in
 * viewModelScope, awaits the repository call and posts the ApiResponse to a LiveData. Private
 * mutable holders are exposed read-only, so only this class writes results.
 */
package com.solnevik.watcher.viewmodel.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.login.Cut
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.user.UserInfoRepository
import com.solnevik.watcher.viewmodel.base.BaseUserViewModel
import com.solnevik.watcher.widget.LoadingDialog2
import kotlinx.coroutines.launch

class UserInfoEditViewModel : BaseUserViewModel() {
    private val repository5 = UserInfoRepository()

    private var _cutResult: MutableLiveData<ApiResponse<Cut>> = MutableLiveData()
    val cutResult: LiveData<ApiResponse<Cut>> get() = _cutResult

    fun loginCut() {
        viewModelScope.launch {
            val result = repository5.cut()
            // postValue delivers on the main thread, so observers of cutResult may see only the
            // latest of quick repeated results.
            _cutResult.postValue(result)
        }
    }

    private var _unregisterResult: MutableLiveData<ApiResponse<Unit>> = MutableLiveData()
    val unregisterResult: LiveData<ApiResponse<Unit>> get() = _unregisterResult

    fun unregister() {
        viewModelScope.launch {
            val result = repository5.unregister()
            // The shared loading dialog is shown only when unregistering succeeds, and before
            // observers receive the result.
            if (result.isSuccess()) {
                LoadingDialog2.instance.show(true)
            }
            _unregisterResult.postValue(result)
        }
    }
}
