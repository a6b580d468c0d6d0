/*
 * Runs friend-related server calls in viewModelScope coroutines and publishes each outcome on its
 * own LiveData for the screen to observe. Each public method launches a coroutine, awaits one
 * FriendRepository2 call and posts the result with postValue, so observers receive it on the main
 * thread. Permission and main-user changes also apply local side effects, but only when the call
 * succeeds. The calls share no state except the repository, so they can run in any order.
 */
package com.solnevik.watcher.viewmodel.friend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.friend.FriendRepository2
import com.solnevik.watcher.utils.AnalyticsTracker
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.im.ChatPermissionConfig
import kotlinx.coroutines.launch

class FriendInfoViewModel : ViewModel() {
    /**
     * One repository per view model instance, reused by every call below.
     */
    private val repository = FriendRepository2()
    
    private val _friendInfoResult = MutableLiveData<ApiResponse<FriendInfo>>()
    val friendInfoResult: LiveData<ApiResponse<FriendInfo>> = _friendInfoResult
    
    private val _deleteResult = MutableLiveData<ApiResponse<Unit>>()
    val deleteResult: LiveData<ApiResponse<Unit>> = _deleteResult
    
    private val _mainUserResult = MutableLiveData<ApiResponse<Unit>>()
    val mainUserResult: LiveData<ApiResponse<Unit>> = _mainUserResult
    
    private val _permissionResult = MutableLiveData<ApiResponse<Permission>>()
    val permissionResult: LiveData<ApiResponse<Permission>> = _permissionResult
    
    /**
     * Carries the relation value that was requested, wrapped with the server's status and message,
     * not a value read back from the server.
     */
    private val _relationResult = MutableLiveData<ApiResponse<Int>>()
    val relationResult: LiveData<ApiResponse<Int>> = _relationResult
    
    /**
     * 加载好友信息
     * @param queryId 好友ID
     */
    fun getFriendInfo(queryId: Long) {
        viewModelScope.launch {
            val result = repository.getFriendInfo(queryId)
            _friendInfoResult.postValue(result)
        }
    }
    
    /**
     * 删除好友
     * @param friendId 好友ID
     */
    fun deleteFriend(friendId: Long) {
        viewModelScope.launch {
            val result = repository.deleteFriend(friendId)
            _deleteResult.postValue(result)
        }
    }

    /**
     * 更新权限
     * @param friendId 好友ID
     */
    fun updatePermissions(oldPermission:Permission,updatePermission: Permission,friendId: Long) {
        viewModelScope.launch {
            // The bean targets only this friend. The same bean is sent to the server and later
            // applied to the local chat permissions.
            val bean = UpdatePermissionBean(
                sensLocation = updatePermission.sensLocation,
                sensTrack = updatePermission.sensTrack,
                sensPhoneUse = updatePermission.sensPhoneUse,
                sensCall = updatePermission.sensCall,
                sensPhoneState = updatePermission.sensPhoneState,
                sensSensitive = updatePermission.sensSensitive,
                targets = listOf(friendId)
            )
            val result = repository.updatePermissions(bean)
            // Analytics events and the local chat permission update run only on success, so a
            // failed call leaves both untouched.
            if(result.isSuccess()){
                // Only flags that changed send an event: code 12 when the flag turns on, 13 when
                // it turns off, each with its own type number. For example, sensLocation going
                // from false to true sends 12 with type 1, and a call that changes nothing sends
                // no events.
                if(oldPermission.sensLocation!=updatePermission.sensLocation){
                    AnalyticsTracker.track(if(updatePermission.sensLocation) 12 else 13, permissionTypes = intArrayOf(1))
                }
                if(oldPermission.sensTrack!=updatePermission.sensTrack){
                    AnalyticsTracker.track(if(updatePermission.sensTrack) 12 else 13, permissionTypes = intArrayOf(2))
                }
                if(oldPermission.sensPhoneUse!=updatePermission.sensPhoneUse){
                    AnalyticsTracker.track(if(updatePermission.sensPhoneUse) 12 else 13, permissionTypes = intArrayOf(3))
                }
                if(oldPermission.sensPhoneState!=updatePermission.sensPhoneState){
                    AnalyticsTracker.track(if(updatePermission.sensPhoneState) 12 else 13, permissionTypes = intArrayOf(6))
                }
                if(oldPermission.sensSensitive!=updatePermission.sensSensitive){
                    AnalyticsTracker.track(if(updatePermission.sensSensitive) 12 else 13, permissionTypes = intArrayOf(4))
                }
                if(oldPermission.sensCall!=updatePermission.sensCall){
                    AnalyticsTracker.track(if(updatePermission.sensCall) 12 else 13, permissionTypes = intArrayOf(5))
                }
                // Keeps the locally held chat permissions equal to what the server just accepted.
                ChatPermissionConfig.ChatAuthManager.getInstance().updatePermissions(
                    bean
                )
            }
            // Always posts updatePermission, even when the call fails, so observers must check the
            // status before treating it as applied.
            _permissionResult.postValue(ApiResponse(result.status,result.msg,updatePermission))
        }
    }
    
    /**
     * 更新关系
     * @param friendId 好友ID
     * @param relation 关系类型
     */
    fun updateRelation(friendId: Long, relation: Int) {
        viewModelScope.launch {
            val result = repository.updateRelation(friendId, relation)
            // As with permissions, this is posted on failure too, so the status decides whether
            // the relation took effect.
            _relationResult.postValue(ApiResponse(result.status, result.msg, relation))
        }
    }
    
    /**
     * 设置主显示用户
     * @param mainUser 用户ID
     */
    fun setMainUser(mainUser: Long) {
        viewModelScope.launch {
            val result = repository.setMainUser(mainUser)
            // The home screen's main user switches only after the server confirms, which keeps the
            // local state matching the server.
            if(result.isSuccess()){
                HomeManager.getInstance().switchMainUser(mainUser)
            }
            _mainUserResult.postValue(result)
        }
    }
}
