/*
 * Loads the user's profile and performs logout through MineRepository inside viewModelScope, then
 * posts each ApiResponse to LiveData for the screen to observe. A successful profile is written to
 * CacheUtils before it is posted. A successful logout first dismisses the shared LoadingDialog2.
 * Failed responses are still posted, so observers handle errors as well as results.
 */
package com.solnevik.watcher.viewmodel.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.mine.MineRepository
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LoadingDialog2

import kotlinx.coroutines.launch

//个人页
class MineViewModel: ViewModel() {

    //仓库层-实例
    private val mineRepository=MineRepository()

    /**
     * Backing store for the read-only logout LiveData.
     */
    var logoutLiveData=MutableLiveData<ApiResponse<Unit>>()//退出登录
    val logout:LiveData<ApiResponse<Unit>>
        get() = logoutLiveData

    var friendListLiveData=MutableLiveData<ApiResponse<List<FriendList.Info>>>()//好友数据
    val friendList:LiveData<ApiResponse<List<FriendList.Info>>>
        get() = friendListLiveData


    //查看个人信息
    private var userInfoLiveData=MutableLiveData<ApiResponse<User>>()
    val userInfo:LiveData<ApiResponse<User>>
        get() = userInfoLiveData

    //个人信息
    fun getUserInfo() {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch{
            val response: ApiResponse<User> =
                    mineRepository.getUserInfo()
            if(response.isSuccess()){
                // a successful response without data is not posted
                val data = response.data ?: return@launch
                // Saved before posting, so the cache already holds the new user when observers
                // react.
                CacheUtils.saveUser(data)
            }
            // Non-success responses are posted too, letting the screen show the error.
            userInfoLiveData.postValue(response)
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        viewModelScope.launch{
            val response= mineRepository.logout()
            if(response.isSuccess()){
                // The dialog is dismissed only on success; after a failure it stays up.
                LoadingDialog2.getInstance().disShow()
            }
            logoutLiveData.postValue(response)
        }
    }
}
